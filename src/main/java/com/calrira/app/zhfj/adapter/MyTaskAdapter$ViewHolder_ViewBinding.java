/*
 * Assigns the badge image and five text views of a MyTaskAdapter.ViewHolder from its item view by
 * id, and nulls them on unbind. unbind may run once per binding and throws after that.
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

public class MyTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyTaskAdapter.ViewHolder target;

  @UiThread
  public MyTaskAdapter$ViewHolder_ViewBinding(MyTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // img_task_right must be an ImageView and the other ids TextViews; each lookup casts and
    // throws with the field name when an id is missing or the class does not match.
    target.imgTaskRight = Utils.findRequiredViewAsType(source, R.id.img_task_right, "field 'imgTaskRight'", ImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.tvTaskCode = Utils.findRequiredViewAsType(source, R.id.tv_task_code, "field 'tvTaskCode'", TextView.class);
    target.tvTimeCode = Utils.findRequiredViewAsType(source, R.id.tv_time_code, "field 'tvTimeCode'", TextView.class);
    target.tvDealWith = Utils.findRequiredViewAsType(source, R.id.tv_deal_with, "field 'tvDealWith'", TextView.class);
    // The tv_time_lx id feeds mTvRwLx, which the adapter fills with the task category.
    target.mTvRwLx = Utils.findRequiredViewAsType(source, R.id.tv_time_lx, "field 'mTvRwLx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTaskRight = null;
    target.tvTaskName = null;
    target.tvTaskCode = null;
    target.tvTimeCode = null;
    target.tvDealWith = null;
    target.mTvRwLx = null;
  }
}
