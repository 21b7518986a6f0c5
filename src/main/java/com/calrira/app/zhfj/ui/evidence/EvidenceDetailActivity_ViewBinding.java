/*
 * Connects EvidenceDetailActivity's views to its fields and its click handler. The constructor
 * binds six fields. btn_right serves as both a field and a click target, while ll_back gets only a
 * listener. unbind clears the six fields and then detaches the two listeners, and it throws if
 * called a second time.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

/**
 * Binds EvidenceDetailActivity's top bar, header texts and its two lists, and sends the add
 * button and ll_back to target.onClick. unbind() undoes both.
 */
public class EvidenceDetailActivity_ViewBinding implements Unbinder {
  private EvidenceDetailActivity target;

  private View btnRightView;
  private View llBackView;

  public EvidenceDetailActivity_ViewBinding(EvidenceDetailActivity target) {
    // The decor view is the lookup root, so ids from the whole window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  public EvidenceDetailActivity_ViewBinding(final EvidenceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    // One lookup feeds both the field and the listener. The message names both, so a missing id
    // points to each one that depends on it.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    // castView throws if the view at btn_right is not a Button.
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    // Debounced, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvShowRight1 = Utils.findRequiredViewAsType(source, R.id.tv_show_right_1, "field 'tvShowRight1'", TextView.class);
    target.reView1 = Utils.findRequiredViewAsType(source, R.id.re_view_1, "field 'reView1'", RecyclerView.class);
    target.mRecyView = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'mRecyView'", RecyclerView.class);
    // Only the listener is bound here. The view is stored in llBackView so that unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvidenceDetailActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise fail on the null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.btnRight = null;
    target.title = null;
    target.tvShowRight1 = null;
    target.reView1 = null;
    target.mRecyView = null;

    // Detaching the listeners drops their references to target.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
