/*
 * Binds TestPhotoActivity's single mViewPager field to the RecyclerView with id view_pager, from
 * the window's decor view unless a source view is given, and clears it in unbind, which throws if
 * called a second time.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class TestPhotoActivity_ViewBinding implements Unbinder {
  private TestPhotoActivity target;

  @UiThread
  public TestPhotoActivity_ViewBinding(TestPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPhotoActivity_ViewBinding(TestPhotoActivity target, View source) {
    this.target = target;

    // Fails at bind time if view_pager is missing or is not a RecyclerView.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
