/*
 * Connects a CasezjAdapter.ViewHolder to the seven TextViews of one row view, and later releases
 * them. The constructor finds each view by id inside the given row and stores it in the matching
 * holder field. unbind nulls those fields and drops the holder reference, so one binding can be
 * released only once.
 */
package com.calrira.app.zhfj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class CasezjAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CasezjAdapter.ViewHolder target;

  /**
   * Butterknife's findRequiredViewAsType throws an exception naming the field if an id is absent
   * from the row or belongs to another view type, so the row layout must contain all seven ids.
   */
  public CasezjAdapter$ViewHolder_ViewBinding(CasezjAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_case_zj_name, "field 'tvCompany'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_case_zj_1, "field 'tvContent'", TextView.class);
    target.tvNameDate = Utils.findRequiredViewAsType(source, R.id.tv_case_zj_2, "field 'tvNameDate'", TextView.class);
    target.tvAjno = Utils.findRequiredViewAsType(source, R.id.tv_case_zj_3, "field 'tvAjno'", TextView.class);
    target.tvZjShow = Utils.findRequiredViewAsType(source, R.id.tv_case_zj_4, "field 'tvZjShow'", TextView.class);
    target.tvZjNum = Utils.findRequiredViewAsType(source, R.id.tv_case_zj_5, "field 'tvZjNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_case_zj_6, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    CasezjAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this branch, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvContent = null;
    target.tvNameDate = null;
    target.tvAjno = null;
    target.tvZjShow = null;
    target.tvZjNum = null;
    target.tvState = null;
  }
}
