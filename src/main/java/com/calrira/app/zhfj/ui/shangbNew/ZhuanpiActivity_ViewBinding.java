/*
 * Finds ZhuanpiActivity's views by id under a root view and stores them in its fields. Clicks on
 * btn_zp, ll_back and btn_search are routed to target.onClick through DebouncingOnClickListener.
 * unbind reverses all of this: it nulls the fields and detaches the three listeners it kept.
 */
package com.calrira.app.zhfj.ui.shangbNew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class ZhuanpiActivity_ViewBinding implements Unbinder {
  private ZhuanpiActivity target;

  private View view2131230820;

  private View view2131231138;

  private View view2131230816;

  /**
   * With no explicit root, views are looked up from the window's decor view, so setContentView
   * must already have run.
   */
  public ZhuanpiActivity_ViewBinding(ZhuanpiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuanpiActivity_ViewBinding(final ZhuanpiActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if a view with that id is absent or has the wrong type; the
    // string only labels the error.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rect_view_left, "field 'recyclerView'", RecyclerView.class);
    target.mRectRight = Utils.findRequiredViewAsType(source, R.id.rect_view_right, "field 'mRectRight'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // btn_zp is both stored as mBtnCommit and wired to onClick, and the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_zp, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_zp, "field 'mBtnCommit'", Button.class);
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuanpiActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.title = null;
    target.recyclerView = null;
    target.mRectRight = null;
    target.mEtContent = null;
    target.mBtnCommit = null;

    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
  }
}
