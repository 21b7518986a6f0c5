/*
 * Fills the photo image and delete button fields of an EvdenceAddPhotoAdapter grid cell holder by
 * resource id, and nulls them on unbind. A layout lacking either id, or holding a view of another
 * class under it, makes the constructor throw.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class EvdenceAddPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvdenceAddPhotoAdapter.ViewHolder target;

  @UiThread
  public EvdenceAddPhotoAdapter$ViewHolder_ViewBinding(EvdenceAddPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
    target.mIbDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'mIbDelete'", ImageButton.class);
  }

  @Override
  public void unbind() {
    EvdenceAddPhotoAdapter.ViewHolder target = this.target;
    // Clearing target first means a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mIbDelete = null;
  }
}
