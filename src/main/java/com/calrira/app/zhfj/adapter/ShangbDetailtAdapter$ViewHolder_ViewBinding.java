/*
 * Binds the seven view fields of a ShangbDetailtAdapter.ViewHolder to child views of its row and
 * clears them again on unbind. The constructor looks up each id in the source view and stores the
 * typed view on the holder; unbind nulls the same fields and can succeed only once.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class ShangbDetailtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShangbDetailtAdapter.ViewHolder target;

  @UiThread
  public ShangbDetailtAdapter$ViewHolder_ViewBinding(ShangbDetailtAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name goes into that error message.
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_show_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_show_right, "field 'mTvRight'", TextView.class);
    target.mTvGray = Utils.findRequiredViewAsType(source, R.id.layout_greay, "field 'mTvGray'", TextView.class);
    target.mLatoytPic = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'mLatoytPic'", LinearLayout.class);
    target.mTvPic = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'mTvPic'", TextView.class);
    target.mRecyView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyView'", RecyclerView.class);
    target.mTvGreay1 = Utils.findRequiredViewAsType(source, R.id.layout_greay_1, "field 'mTvGreay1'", TextView.class);
  }

  @Override
  public void unbind() {
    ShangbDetailtAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvGray = null;
    target.mLatoytPic = null;
    target.mTvPic = null;
    target.mRecyView = null;
    target.mTvGreay1 = null;
  }
}
