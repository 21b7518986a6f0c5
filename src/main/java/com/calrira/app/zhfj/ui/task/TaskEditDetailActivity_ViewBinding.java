/*
 * Binds TaskEditDetailActivity's view fields to views looked up by id under a root view, and sends
 * clicks on btn_back, ll_back and tv_detail to the activity's onClick(View). The constructor must
 * run before the activity touches any field, and unbind clears the fields and listeners and can
 * succeed only once.
 */
package com.calrira.app.zhfj.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class TaskEditDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call can be detected.
   */
  private TaskEditDetailActivity target;

  /**
   * These three references exist only so unbind can detach the click listeners; ll_back and
   * tv_detail have no field in the activity.
   */
  private View btnBackView;
  private View llBackView;
  private View tvDetailView;

  @UiThread
  public TaskEditDetailActivity_ViewBinding(TaskEditDetailActivity target) {
    // Looks in the window's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskEditDetailActivity_ViewBinding(final TaskEditDetailActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing under source makes this constructor throw, and the quoted field name is used
    // in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.re_view_1, "field 'recyclerView'", RecyclerView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.back_content, "field 'mEtContent'", EditText.class);
    target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_bz, "field 'mEtBz'", EditText.class);
    // One lookup serves as both the mBtnBack field and the click target.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackView = view;
    // The debouncing listener ignores a second tap that comes before the first is handled, so one
    // quick double tap does not send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutContentl = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContentl'", LinearLayout.class);
    target.mLayoutBz = Utils.findRequiredViewAsType(source, R.id.layout_bz, "field 'mLayoutBz'", LinearLayout.class);
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mGvPic'", RecyclerView.class);
    // Bound only for its click, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskEditDetailActivity target = this.target;
    // A second unbind fails here instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the view tree.
    target.recyclerView = null;
    target.btnLeft = null;
    target.title = null;
    target.mEtContent = null;
    target.mEtBz = null;
    target.mBtnBack = null;
    target.mLayoutContentl = null;
    target.mLayoutBz = null;
    target.mGvPic = null;

    // Each listener holds the activity, so it is detached along with the view reference.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
