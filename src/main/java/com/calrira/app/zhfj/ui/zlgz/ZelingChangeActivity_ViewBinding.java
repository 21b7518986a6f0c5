/*
 * Links ZelingChangeActivity's annotated fields to views in its layout and routes clicks on
 * btn_right2, btn_right and ll_back to its single onClick method. Each of the two right buttons is
 * both a field and a click target, so each is found once, cast to Button and kept in viewRight2 or
 * viewRight. The back row is kept only as viewBack. unbind clears all seven fields and detaches
 * all three listeners.
 */
package com.calrira.app.zhfj.ui.zlgz;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ZelingChangeActivity_ViewBinding implements Unbinder {
  private ZelingChangeActivity target;

  private View viewRight2;

  private View viewRight;

  private View viewBack;

  @UiThread
  public ZelingChangeActivity_ViewBinding(ZelingChangeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZelingChangeActivity_ViewBinding(final ZelingChangeActivity target, View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.mLayoutRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLayoutRight'", LinearLayout.class);
    // The view is looked up once and then cast. A missing view and a view of the wrong type each
    // fail with a message that names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_right2, "field 'btnRight2' and method 'onClick'");
    target.btnRight2 = Utils.castView(view, R.id.btn_right2, "field 'btnRight2'", Button.class);
    viewRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight1' and method 'onClick'");
    target.btnRight1 = Utils.castView(view, R.id.btn_right, "field 'btnRight1'", Button.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // ll_back has no field, so it is stored only in viewBack, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZelingChangeActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.mLayoutRight = null;
    target.btnRight2 = null;
    target.btnRight1 = null;
    target.title = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listeners stops the views from holding the anonymous callbacks that reference
    // the activity.
    viewRight2.setOnClickListener(null);
    viewRight2 = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
