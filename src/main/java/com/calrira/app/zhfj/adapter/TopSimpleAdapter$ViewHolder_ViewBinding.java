/*
 * Binds an album row's cover ImageView and its name and count TextViews to the holder, and nulls
 * them on unbind. The constructor stores the holder as target. unbind clears that first, so a
 * second unbind throws IllegalStateException rather than touching the fields again.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.TopSimpleAdapter.ViewHolder;

/**
 * Looks up each annotated view of the holder by id and clears all of them on unbind.
 */
public class TopSimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public TopSimpleAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;
    // Each of the three ids must exist with the given view type, or the required lookup fails and
    // names the field.
    target.mImgAlbum = Utils.findRequiredViewAsType(source, R.id.item_img_album, "field 'mImgAlbum'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_album_name, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.item_tv_album_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAlbum = null;
    target.mTvName = null;
    target.mTvCount = null;
  }
}
