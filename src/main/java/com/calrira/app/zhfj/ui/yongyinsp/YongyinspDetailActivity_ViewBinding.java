/*
 * Connects the activity's annotated fields and click handler to views in its layout, and releases
 * them in unbind. The constructor finds each required view by id under the source view, assigns it
 * to the activity, and sends taps on btn_right, ll_back, layout_pass and layout_reject to
 * target.onClick through debouncing listeners. The four clickable views are kept so unbind can
 * remove their listeners.
 */
package com.calrira.app.zhfj.ui.yongyinsp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class YongyinspDetailActivity_ViewBinding implements Unbinder {
  private YongyinspDetailActivity target;

  private View btnRightView;
  private View llBackView;
  private View layoutPassView;
  private View layoutRejectView;

  @UiThread
  public YongyinspDetailActivity_ViewBinding(YongyinspDetailActivity target) {
    // Searches the whole window decor view, so it must run after setContentView, as it does from
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YongyinspDetailActivity_ViewBinding(final YongyinspDetailActivity target, View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // btn_right is both a field and a click target, so it is found once, cast to Button, and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    // DebouncingOnClickListener ignores further taps until the next frame, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.re_view_1, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewBottom = Utils.findRequiredViewAsType(source, R.id.recyclerView_suggestion, "field 'recyclerViewBottom'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mRecyWens = Utils.findRequiredViewAsType(source, R.id.re_view, "field 'mRecyWens'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pass, "method 'onClick'");
    layoutPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reject, "method 'onClick'");
    layoutRejectView = view;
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
    YongyinspDetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.title = null;
    target.btnRight = null;
    target.recyclerView = null;
    target.recyclerViewBottom = null;
    target.drawerLayout = null;
    target.mRecyWens = null;

    // Removing the listeners drops their references to the activity.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    layoutPassView.setOnClickListener(null);
    layoutPassView = null;
    layoutRejectView.setOnClickListener(null);
    layoutRejectView = null;
  }
}
