/*
 * Finds the left, right and gray text views of a MyReporDetailtAdapter.ViewHolder by id and
 * assigns them to its fields; unbind nulls them again and throws if called a second time.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class MyReporDetailtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyReporDetailtAdapter.ViewHolder target;

  @UiThread
  public MyReporDetailtAdapter$ViewHolder_ViewBinding(MyReporDetailtAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_show_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_show_right, "field 'mTvRight'", TextView.class);
    // The layout_greay id must refer to a TextView, since the lookup casts to that class and
    // throws otherwise.
    target.mTvGray = Utils.findRequiredViewAsType(source, R.id.layout_greay, "field 'mTvGray'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReporDetailtAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvGray = null;
  }
}
