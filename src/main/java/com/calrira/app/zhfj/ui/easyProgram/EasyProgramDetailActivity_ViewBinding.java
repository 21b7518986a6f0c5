/*
 * Binds EasyProgramDetailActivity's title, left button and list to its fields, and sends clicks on
 * ll_back to its onClick through a debouncing listener. unbind can be called once; it nulls those
 * fields and removes the listener from the stored back view.
 */
package com.calrira.app.zhfj.ui.easyProgram;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class EasyProgramDetailActivity_ViewBinding implements Unbinder {
  private EasyProgramDetailActivity target;

  /**
   * Kept only so unbind can take the listener off the back view.
   */
  private View view2131231138;

  public EasyProgramDetailActivity_ViewBinding(EasyProgramDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EasyProgramDetailActivity_ViewBinding(final EasyProgramDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // The list comes from the layout's recyclerView_top view.
    target.mREcyViewTop = Utils.findRequiredViewAsType(source, R.id.recyclerView_top, "field 'mREcyViewTop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EasyProgramDetailActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.mREcyViewTop = null;

    view2131231138.setOnClickListener(null);
    view2131231138 = null;
  }
}
