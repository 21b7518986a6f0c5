/*
 * Binds EasyProgramListActivity's title, buttons, swipe list and refresh layout to its fields, and
 * sends clicks on btn_right, btn_right2 and ll_back to its single onClick. Each clickable view is
 * stored so unbind can remove its listener later. unbind also nulls every bound field, and throws
 * if it has already been called.
 */
package com.calrira.app.zhfj.ui.easyProgram;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class EasyProgramListActivity_ViewBinding implements Unbinder {
  private EasyProgramListActivity target;

  private View view2131230813;

  private View view2131230814;

  private View view2131231138;

  public EasyProgramListActivity_ViewBinding(EasyProgramListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each right button is looked up once, cast to Button for its field, stored and given a
   * debouncing listener; ll_back gets a listener but no field.
   */
  public EasyProgramListActivity_ViewBinding(final EasyProgramListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right2, "field 'btnRight2' and method 'onClick'");
    target.btnRight2 = Utils.castView(view, R.id.btn_right2, "field 'btnRight2'", Button.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has to be a SwipeMenuRecyclerView in the layout, because the activity calls its
    // load-more methods; a plain RecyclerView would fail the type check here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws before touching any field, then nulls the
   * fields and removes the three stored listeners.
   */
  @Override
  public void unbind() {
    EasyProgramListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnRight2 = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
  }
}
