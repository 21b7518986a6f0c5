/*
 * Binds the settings screen's views to a SettingsActivity. Three views are looked up and stored in
 * the activity's fields, and four more get click listeners that all forward to the activity's
 * single onClick, which must tell them apart by the clicked view. The binding keeps its own
 * reference to each clickable view so that unbind can detach exactly those listeners. Construction
 * must happen after the activity's layout is set, and unbind may run only once.
 */
package com.calrira.app.zhfj.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View llBackView;
  private View itemSettting1View;
  private View itemSettting2View;
  private View btnLogoutView;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this is called.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description naming the field or method, which ButterKnife puts in its
    // error if the id is missing from the layout.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_me_text_right, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // processed its pending work, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_settting_1, "method 'onClick'");
    itemSettting1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_settting_2, "method 'onClick'");
    itemSettting2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Nulling target first makes a second call fail with this exception, and clearing the fields
    // and listeners afterwards stops the views from keeping the activity reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.title = null;
    target.mTvRight = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    itemSettting1View.setOnClickListener(null);
    itemSettting1View = null;
    itemSettting2View.setOnClickListener(null);
    itemSettting2View = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
