/*
 * Connects the single image field of SimpleQureAdapter's ViewHolder to the picture view of one
 * grid tile; the holder's ButterKnife.bind call reaches this constructor.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.SimpleQureAdapter.ViewHolder;

/**
 * Looks up each annotated view of the holder by id and clears all of them on unbind.
 */
public class SimpleQureAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  private ViewHolder target;

  @UiThread
  public SimpleQureAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;
    // A missing item_img_picture, or a non-ImageView under that id, fails here naming the field.
    target.mImgPicture = Utils.findRequiredViewAsType(source, R.id.item_img_picture, "field 'mImgPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgPicture = null;
  }
}
