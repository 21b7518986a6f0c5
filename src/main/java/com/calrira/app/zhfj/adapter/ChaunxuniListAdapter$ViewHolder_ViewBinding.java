/*
 * Connects a ChaunxuniListAdapter.ViewHolder to the five TextViews of one row, and later clears
 * them. The constructor finds each view by id inside the row, and unbind nulls the fields so the
 * row's views can be released.
 */
package com.calrira.app.zhfj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class ChaunxuniListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChaunxuniListAdapter.ViewHolder target;

  /**
   * Each lookup throws an exception if its id is missing from the row or holds a view that is not
   * a TextView.
   */
  public ChaunxuniListAdapter$ViewHolder_ViewBinding(ChaunxuniListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNameDate = Utils.findRequiredViewAsType(source, R.id.tv_name_date, "field 'tvNameDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    ChaunxuniListAdapter.ViewHolder target = this.target;
    // Once target has been cleared, calling unbind again fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvContent = null;
    target.tvNameDate = null;
    target.tvCount = null;
    target.tvState = null;
  }
}
