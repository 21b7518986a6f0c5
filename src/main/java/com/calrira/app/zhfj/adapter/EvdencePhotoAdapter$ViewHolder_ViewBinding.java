/*
 * Fills the photo image and number badge fields of an EvdencePhotoAdapter cell holder by resource
 * id, and nulls them on unbind. The badge is looked up as a TextView, so the layout must hold a
 * TextView or a subclass under that id.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class EvdencePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvdencePhotoAdapter.ViewHolder target;

  @UiThread
  public EvdencePhotoAdapter$ViewHolder_ViewBinding(EvdencePhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mIbDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'mIbDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    EvdencePhotoAdapter.ViewHolder target = this.target;
    // Clearing target first means a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mIbDelete = null;
  }
}
