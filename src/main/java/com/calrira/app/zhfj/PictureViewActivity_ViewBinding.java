/*
 * Wires PictureViewActivity's fields to views in its window and routes clicks on tv_right,
 * ib_delete and ll_back to its onClick through debouncing listeners. unbind undoes all of it and
 * may run only once.
 */
package com.calrira.app.zhfj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.view.PhotoViewPager;

public class PictureViewActivity_ViewBinding implements Unbinder {
  private PictureViewActivity target;

  private View tvRightView;
  private View ibDeleteView;
  private View llBackView;

  @UiThread
  public PictureViewActivity_ViewBinding(PictureViewActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureViewActivity_ViewBinding(final PictureViewActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", Button.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // tv_right is both stored as mTvRight and given a click listener; findRequiredView throws if
    // the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one another, so a quick
    // double tap does not fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_photo, "field 'viewPager'", PhotoViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_delete, "field 'mTvShow' and method 'onClick'");
    // The ib_delete view is cast to TextView because the activity uses it as the selection badge.
    target.mTvShow = Utils.castView(view, R.id.ib_delete, "field 'mTvShow'", TextView.class);
    ibDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_back is bound for its click only; no field receives it.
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
  @CallSuper
  public void unbind() {
    PictureViewActivity target = this.target;
    // A second unbind fails fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.llRight = null;
    target.mTvRight = null;
    target.viewPager = null;
    target.mTvShow = null;

    // Listeners are cleared so the views no longer hold references to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ibDeleteView.setOnClickListener(null);
    ibDeleteView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
