/*
 * ButterKnife binder for MyReportActivity, created when the activity calls ButterKnife.bind(this).
 * The constructor looks up each required view, assigns it to the activity's fields, and routes
 * taps on the add, search and back views to the activity's onClick. unbind clears those fields and
 * listeners and can run only once.
 */
package com.calrira.app.zhfj.ui.shangbao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyReportActivity_ViewBinding implements Unbinder {
  private MyReportActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners; the back view has no
   * field in the activity, only a listener.
   */
  private View viewBtnRight;
  private View viewBtnRight2;
  private View viewLlBack;

  @UiThread
  public MyReportActivity_ViewBinding(MyReportActivity target) {
    // The window's decor view is used as the search root, so any id in the whole content layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReportActivity_ViewBinding(final MyReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    viewBtnRight = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right2, "field 'mBtnRight2' and method 'onClick'");
    target.mBtnRight2 = Utils.castView(view, R.id.btn_right2, "field 'mBtnRight2'", Button.class);
    viewBtnRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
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
    MyReportActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.title = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mBtnRight = null;
    target.mBtnRight2 = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewBtnRight.setOnClickListener(null);
    viewBtnRight = null;
    viewBtnRight2.setOnClickListener(null);
    viewBtnRight2 = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
