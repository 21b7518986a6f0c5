/*
 * Connects EvidenceCaseListActivity's view fields to layout views by id and sends clicks on the
 * upload button, the flip button and the back area to its onClick. The constructor must run after
 * setContentView, since it looks views up in the given root, and each required lookup fails when
 * the id is absent. unbind reverses this: it nulls the fields, drops the listeners, and throws if
 * called a second time.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class EvidenceCaseListActivity_ViewBinding implements Unbinder {
  private EvidenceCaseListActivity target;

  /**
   * Kept so unbind can detach the listeners; ll_back has no field on the activity, only a
   * listener.
   */
  private View btnRightView;
  private View btnRight1View;
  private View llBackView;

  public EvidenceCaseListActivity_ViewBinding(EvidenceCaseListActivity target) {
    // The one-argument form searches the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public EvidenceCaseListActivity_ViewBinding(final EvidenceCaseListActivity target,
      View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is named btnRight1 but bound to btn_right2, the id onClick switches on to flip the
    // card.
    view = Utils.findRequiredView(source, R.id.btn_right2, "field 'btnRight1' and method 'onClick'");
    target.btnRight1 = Utils.castView(view, R.id.btn_right2, "field 'btnRight1'", Button.class);
    btnRight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.refresh_layout_2, "field 'mRefreshLayout2'", SwipeRefreshLayout.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerview_2, "field 'recyclerView2'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EvidenceCaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.btnLeft = null;
    target.btnRight = null;
    target.btnRight1 = null;
    target.title = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.mRefreshLayout2 = null;
    target.recyclerView2 = null;

    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnRight1View.setOnClickListener(null);
    btnRight1View = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
