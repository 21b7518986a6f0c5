/*
 * Binds LawArticleListActivity's annotated fields and click handler to views under a root view,
 * and undoes all of it in unbind. The one-argument constructor uses the window's decor view as
 * that root. btn_right, btn_right2 and ll_back each get a DebouncingOnClickListener that calls
 * target.onClick. Those three views are kept so unbind can detach their listeners. Each required
 * lookup fails with the quoted field or method name in its message when the id is missing or the
 * view has the wrong type.
 */
package com.calrira.app.zhfj.ui.Law;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class LawArticleListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private LawArticleListActivity target;

  /**
   * Held only so unbind can remove the listeners it set.
   */
  private View btnRightView;
  private View btnRight2View;
  private View backView;

  @UiThread
  public LawArticleListActivity_ViewBinding(LawArticleListActivity target) {
    // Using the decor view means the ids are looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LawArticleListActivity_ViewBinding(final LawArticleListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    // The debouncing listener ignores a quick repeat click, so one tap opens the search screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right2, "field 'btnRight2' and method 'onClick'");
    target.btnRight2 = Utils.castView(view, R.id.btn_right2, "field 'btnRight2'", Button.class);
    btnRight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_tree, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_tree, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mRecyTreeLIst = Utils.findRequiredViewAsType(source, R.id.rv_tree, "field 'mRecyTreeLIst'", ExpandableListView.class);
    // ll_back is bound for its click only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target reference first, so a repeated unbind throws. It then nulls every bound
   * field and detaches the three click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    LawArticleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnRight2 = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.drawerLayout = null;
    target.mRecyTreeLIst = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnRight2View.setOnClickListener(null);
    btnRight2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
