/*
 * Sets the name TextView of a document row on its holder and clears it on unbind. It uses the same
 * row id as the filter-option rows. The holder stays referenced as target until unbind, after
 * which a repeat unbind throws.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.WensListAdapter.ViewHolder;

/**
 * Looks up each annotated view of the holder by id and clears all of them on unbind.
 */
public class WensListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public WensListAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;
    // A required lookup: it fails, naming mTvName, if the row has no TextView with this id.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_tv_select, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
  }
}
