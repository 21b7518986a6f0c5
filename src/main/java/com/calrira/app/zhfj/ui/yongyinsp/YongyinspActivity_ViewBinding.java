/*
 * Connects YongyinspActivity's fields to its layout views and routes taps on ll_back to its
 * onClick. The constructor assigns each required view by id and attaches a debouncing listener.
 * unbind clears those fields and the listener.
 */
package com.calrira.app.zhfj.ui.yongyinsp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class YongyinspActivity_ViewBinding implements Unbinder {
  private YongyinspActivity target;

  private View llBackView;

  public YongyinspActivity_ViewBinding(YongyinspActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public YongyinspActivity_ViewBinding(final YongyinspActivity target, View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    YongyinspActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btnLeft = null;
    target.title = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    // llBackView is kept so its listener can be detached here.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
