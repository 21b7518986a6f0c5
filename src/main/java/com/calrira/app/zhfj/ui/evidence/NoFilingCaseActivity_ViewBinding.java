/*
 * Binds NoFilingCaseActivity's five view fields from its layout and routes taps on btn_right and
 * ll_back to the activity's onClick. unbind clears those fields and detaches both listeners; it
 * may run only once, and a second call throws IllegalStateException.
 */
package com.calrira.app.zhfj.ui.evidence;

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

public class NoFilingCaseActivity_ViewBinding implements Unbinder {
  private NoFilingCaseActivity target;

  private View view7f090510;

  private View view7f0903e5;

  @UiThread
  public NoFilingCaseActivity_ViewBinding(NoFilingCaseActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoFilingCaseActivity_ViewBinding(final NoFilingCaseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing or the view is not of the given class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    view7f090510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_back has no field in the activity; it is looked up only to attach the click listener, and
    // the view is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f0903e5 = view;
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
    NoFilingCaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.tvTitle = null;
    target.btnLeft = null;
    target.btnRight = null;

    view7f090510.setOnClickListener(null);
    view7f090510 = null;
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
  }
}
