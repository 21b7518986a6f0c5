/*
 * Connects a TaskPushActivity to its layout by looking up each field by id under a root view. Four
 * clickable views (back, accept, refuse, detail) forward clicks to the activity's onClick through
 * debouncing listeners that drop rapid repeat taps. unbind reverses this by nulling the fields and
 * detaching the listeners, and it may run only once.
 */
package com.calrira.app.zhfj.jPush;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class TaskPushActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private TaskPushActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131230800;

  private View view2131230787;

  private View view2131230810;

  private View view2131231498;

  public TaskPushActivity_ViewBinding(TaskPushActivity target) {
    // Binds against the window's decor view, so the content view must be set first, as onCreate
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public TaskPushActivity_ViewBinding(final TaskPushActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, so a layout without
    // these views fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    // btn_left is both stored in a field and wired to onClick; the other three clickable views are
    // only wired.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    view2131230800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLayoutReason = Utils.findRequiredViewAsType(source, R.id.layout_reson, "field 'mLayoutReason'", LinearLayout.class);
    target.mLayoutRea = Utils.findRequiredViewAsType(source, R.id.layout_reson_1, "field 'mLayoutRea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_accept, "method 'onClick'");
    view2131230787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onClick'");
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    view2131231498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskPushActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnLeft = null;
    target.etReason = null;
    target.recyclerView = null;
    target.mLayoutReason = null;
    target.mLayoutRea = null;

    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131230787.setOnClickListener(null);
    view2131230787 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
  }
}
