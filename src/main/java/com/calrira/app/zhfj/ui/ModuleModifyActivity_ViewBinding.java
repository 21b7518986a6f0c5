/*
 * Wires ModuleModifyActivity's views and click handlers. The constructor looks up each required
 * view under a root view and writes it into the activity's fields, and it routes clicks on
 * tv_right and ll_back to onClick through a debouncing listener. unbind reverses all of this and
 * may run only once.
 */
package com.calrira.app.zhfj.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class ModuleModifyActivity_ViewBinding implements Unbinder {
  private ModuleModifyActivity target;

  private View rightView;
  private View backView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run, as it does
   * before ButterKnife.bind in onCreate.
   */
  public ModuleModifyActivity_ViewBinding(ModuleModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModuleModifyActivity_ViewBinding(ModuleModifyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // tv_right is looked up once, as both a field and a click target; the raw View is kept in
    // rightView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_module_selected, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewAllModule = Utils.findRequiredViewAsType(source, R.id.recycler_module_all, "field 'recyclerViewAllModule'", RecyclerView.class);
    // ll_back has no field, so it is kept only in backView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModuleModifyActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.recyclerViewAllModule = null;

    // Removing the listeners and dropping the references stops the views from calling back into
    // the released activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
