/*
 * Connects ShenpiListActivity's four view fields to views in its layout, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view. Every lookup is
 * required, so a missing id or a view of the wrong type fails construction, and the quoted field
 * name appears in the error.
 */
package com.calrira.app.zhfj.ui.shenpi;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class ShenpiListActivity_ViewBinding implements Unbinder {
  private ShenpiListActivity target;

  public ShenpiListActivity_ViewBinding(ShenpiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShenpiListActivity_ViewBinding(ShenpiListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShenpiListActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnLeft = null;
    target.tabLayout = null;
    target.recyclerView = null;
  }
}
