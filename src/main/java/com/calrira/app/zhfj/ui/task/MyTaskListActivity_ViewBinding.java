/*
 * Binds MyTaskListActivity's view fields to views looked up by id under a root view, and sends
 * clicks on six views to the activity's single onClick(View). The constructor fills the fields and
 * keeps its own references to the clickable views. unbind later clears both sets, so it must
 * follow the constructor and can succeed only once.
 */
package com.calrira.app.zhfj.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyTaskListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyTaskListActivity target;

  /**
   * These six references exist only so unbind can detach the listeners; ll_back, btn_reset and
   * btn_commit have no field in the activity at all.
   */
  private View btnRightView;
  private View tvDateStartView;
  private View tvDateEndView;
  private View llBackView;
  private View btnResetView;
  private View btnCommitView;

  @UiThread
  public MyTaskListActivity_ViewBinding(MyTaskListActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTaskListActivity_ViewBinding(final MyTaskListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    // A clickable view is looked up once and then cast, so the field and the click listener share
    // the same view instance.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRifht' and method 'onClick'");
    target.btnRifht = Utils.castView(view, R.id.btn_right, "field 'btnRifht'", Button.class);
    btnRightView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onClick, which has to tell the views apart by their id.
        target.onClick(p0);
      }
    });
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'llTopbar'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.mLxReView = Utils.findRequiredViewAsType(source, R.id.layout_lx_view, "field 'mLxReView'", RecyclerView.class);
    target.mLxZtView = Utils.findRequiredViewAsType(source, R.id.layout_zt_view, "field 'mLxZtView'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_date_start, "field 'mTvStartTime'", TextView.class);
    tvDateStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_end, "field 'mTvEndTime' and method 'onClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_date_end, "field 'mTvEndTime'", TextView.class);
    tvDateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click, so the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    btnCommitView = view;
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
    MyTaskListActivity target = this.target;
    // A second unbind fails here instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the state already reads as unbound once this point is passed.
    this.target = null;

    // Nulling every bound field drops the activity's references into the view tree.
    target.btnLeft = null;
    target.btnRifht = null;
    target.llTopbar = null;
    target.title = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.mLxReView = null;
    target.mLxZtView = null;
    target.drawerLayout = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;

    // Each listener holds the activity, so it is removed along with the view reference.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    tvDateStartView.setOnClickListener(null);
    tvDateStartView = null;
    tvDateEndView.setOnClickListener(null);
    tvDateEndView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
