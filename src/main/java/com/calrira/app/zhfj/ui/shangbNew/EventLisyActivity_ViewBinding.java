/*
 * Binds the activity's views for ButterKnife and routes clicks on the add, search and back views
 * to the activity's onClick. Each required view is looked up by id, cast and stored in the
 * activity's fields; unbind later clears those fields and listeners.
 */
package com.calrira.app.zhfj.ui.shangbNew;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class EventLisyActivity_ViewBinding implements Unbinder {
  private EventLisyActivity target;

  private View btnRightView;
  private View btnRight2View;
  private View llBackView;

  public EventLisyActivity_ViewBinding(EventLisyActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public EventLisyActivity_ViewBinding(final EventLisyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    // Debouncing drops a click that arrives right after another, so double taps do not open a
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right2, "field 'mBtnRight2' and method 'onClick'");
    target.mBtnRight2 = Utils.castView(view, R.id.btn_right2, "field 'mBtnRight2'", Button.class);
    btnRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    // ll_back has no field; its view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EventLisyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnRight = null;
    target.mBtnRight2 = null;
    target.btnLeft = null;
    target.title = null;
    target.tabLayout = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnRight2View.setOnClickListener(null);
    btnRight2View = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
