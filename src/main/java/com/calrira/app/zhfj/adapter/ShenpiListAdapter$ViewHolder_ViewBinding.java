/*
 * Binds the five text fields of a ShenpiListAdapter.ViewHolder (company, content, name/date, count
 * and state) to views in a list row, and nulls them on unbind. Each lookup throws if its id is
 * missing or the view is not a TextView. unbind throws if called a second time, since it clears
 * target before nulling the fields.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class ShenpiListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShenpiListAdapter.ViewHolder target;

  @UiThread
  public ShenpiListAdapter$ViewHolder_ViewBinding(ShenpiListAdapter.ViewHolder target,
      View source) {
    // target is kept so that unbind can later clear the same holder's fields.
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNameDate = Utils.findRequiredViewAsType(source, R.id.tv_name_date, "field 'tvNameDate'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    ShenpiListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.tvContent = null;
    target.tvNameDate = null;
    target.tvCount = null;
    target.tvState = null;
  }
}
