/*
 * Finds ShenpiDetailActivity's views by id in a source view tree and stores them in the activity's
 * fields. It also routes clicks on btn_right, ll_back, ll_wenshu, ll_pic and ll_shenpi to
 * target.onClick. The five clickable views are kept here so unbind can remove their listeners.
 * unbind also nulls every view field the constructor set, and may run only once per binding.
 */
package com.calrira.app.zhfj.ui.shenpi;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

/**
 * Binds ShenpiDetailActivity's views and sends its five buttons to target.onClick.
 * unbind() undoes both.
 */
public class ShenpiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the binding as already cleared.
   */
  private ShenpiDetailActivity target;

  /**
   * Held only so unbind can detach the click listeners; ll_back, ll_wenshu, ll_pic and ll_shenpi
   * have no field on the activity.
   */
  private View llBackView;
  private View llWenshuView;
  private View llPicView;
  private View llShenpiView;
  private View btnRightView;

  public ShenpiDetailActivity_ViewBinding(ShenpiDetailActivity target) {
    // Uses the window's decor view as the source, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShenpiDetailActivity_ViewBinding(final ShenpiDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text only
    // names the field in that error.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvSuggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'tvSuggestion'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewSuggestion = Utils.findRequiredViewAsType(source, R.id.recyclerView_suggestion, "field 'recyclerViewSuggestion'", RecyclerView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    // btn_right is both a field and a click target, so it is found once, and that same view is
    // cast and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    // The debouncing listener drops a click that comes too soon after another, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, passing the tapped view as its
        // argument.
        target.onClick(p0);
      }
    });
    target.mRecyWens = Utils.findRequiredViewAsType(source, R.id.recy_wens, "field 'mRecyWens'", RecyclerView.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mLinearLayoutTj = Utils.findRequiredViewAsType(source, R.id.linearlayout_tj, "field 'mLinearLayoutTj'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wenshu, "method 'onClick'");
    llWenshuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pic, "method 'onClick'");
    llPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shenpi, "method 'onClick'");
    llShenpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShenpiDetailActivity target = this.target;
    // A second unbind throws here instead of working on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed while the activity object lives on.
    target.drawerLayout = null;
    target.tvSuggestion = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.recyclerViewSuggestion = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.mRecyWens = null;
    target.mLayoutBottom = null;
    target.mLinearLayoutTj = null;

    // Removing each listener also drops the reference to target that the anonymous listener holds.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llWenshuView.setOnClickListener(null);
    llWenshuView = null;
    llPicView.setOnClickListener(null);
    llPicView = null;
    llShenpiView.setOnClickListener(null);
    llShenpiView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
