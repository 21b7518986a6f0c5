/*
 * ButterKnife binder for MyReportDetailActivity, created when the activity calls
 * ButterKnife.bind(this). The constructor assigns the five required views, and taps on the back
 * view and the transfer button both go to the activity's onClick. unbind clears those fields,
 * detaches both listeners, and throws if called twice.
 */
package com.calrira.app.zhfj.ui.shangbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class MyReportDetailActivity_ViewBinding implements Unbinder {
  private MyReportDetailActivity target;

  /**
   * These two views have no fields in the activity, so they are kept here only to detach their
   * listeners in unbind.
   */
  private View viewLlBack;
  private View viewBtnZp;

  @UiThread
  public MyReportDetailActivity_ViewBinding(MyReportDetailActivity target) {
    // The decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReportDetailActivity_ViewBinding(final MyReportDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five ids.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.reView1 = Utils.findRequiredViewAsType(source, R.id.re_view_1, "field 'reView1'", RecyclerView.class);
    target.recyclPic = Utils.findRequiredViewAsType(source, R.id.re_view_pic, "field 'recyclPic'", RecyclerView.class);
    target.mLayBottm = Utils.findRequiredViewAsType(source, R.id.layout_pq, "field 'mLayBottm'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zp, "method 'onClick'");
    viewBtnZp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReportDetailActivity target = this.target;
    // target is nulled before the fields are cleared, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.title = null;
    target.reView1 = null;
    target.recyclPic = null;
    target.mLayBottm = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnZp.setOnClickListener(null);
    viewBtnZp = null;
  }
}
