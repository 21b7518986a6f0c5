/*
 * Binds a HomepageAdapter tile holder to its tile view. ButterKnife.bind finds this class by the
 * holder's class name. The tile must hold the icon, the name and the badge under the given ids.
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
import com.calrira.app.zhfj.adapter.HomepageAdapter.ViewHolder;

/**
 * Looks up each annotated view of the holder by id and clears all of them on unbind.
 */
public class HomepageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public HomepageAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;
    target.mImgTool = Utils.findRequiredViewAsType(source, R.id.item_img_tool, "field 'mImgTool'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_tool_name, "field 'mTvName'", TextView.class);
    // Throws when the id is absent or the view is not a TextView; the quoted name appears in that
    // error.
    target.mTvBadge = Utils.findRequiredViewAsType(source, R.id.item_tv_tool_badge, "field 'mTvBadge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgTool = null;
    target.mTvName = null;
    target.mTvBadge = null;
  }
}
