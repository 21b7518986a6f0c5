/*
 * Looks up the five text views of a MyReportAdapter.ViewHolder by id under the item view and
 * stores them in its fields. unbind clears the fields and the held target, and a second unbind
 * throws.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class MyReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyReportAdapter.ViewHolder target;

  @UiThread
  public MyReportAdapter$ViewHolder_ViewBinding(MyReportAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_re_code, "field 'mTvCode'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_re_name, "field 'mTvName'", TextView.class);
    target.mTvMs = Utils.findRequiredViewAsType(source, R.id.tv_re_ms, "field 'mTvMs'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_re_time, "field 'mTvTime'", TextView.class);
    // The tv_re_code_show id feeds mTvDy, not mTvCode; each id here matches the holder's @BindView
    // annotation for that field.
    target.mTvDy = Utils.findRequiredViewAsType(source, R.id.tv_re_code_show, "field 'mTvDy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReportAdapter.ViewHolder target = this.target;
    // The null check makes unbind one-shot, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCode = null;
    target.mTvName = null;
    target.mTvMs = null;
    target.mTvTime = null;
    target.mTvDy = null;
  }
}
