/*
 * Fills the four TextView fields of a YyDetailtBottomAdapter.ViewHolder from its row view by
 * resource id, and nulls them on unbind. unbind works only once: it clears the stored target
 * first, so a repeated call throws IllegalStateException.
 */
package com.calrira.app.zhfj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class YyDetailtBottomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YyDetailtBottomAdapter.ViewHolder target;

  public YyDetailtBottomAdapter$ViewHolder_ViewBinding(YyDetailtBottomAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws immediately if the id is missing from the row or the view is not a
    // TextView, naming the quoted field in the message.
    target.positionTv = Utils.findRequiredViewAsType(source, R.id.item_case_bottom_position, "field 'positionTv'", TextView.class);
    target.leaderTv = Utils.findRequiredViewAsType(source, R.id.item_case_bottom_leader, "field 'leaderTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.item_case_bottom_date, "field 'dateTv'", TextView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.item_case_bottom_commit, "field 'commitTv'", TextView.class);
  }

  @Override
  public void unbind() {
    YyDetailtBottomAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.positionTv = null;
    target.leaderTv = null;
    target.dateTv = null;
    target.commitTv = null;
  }
}
