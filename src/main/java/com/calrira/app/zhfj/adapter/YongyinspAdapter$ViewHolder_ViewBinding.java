/*
 * Fills the five TextView fields of a YongyinspAdapter.ViewHolder from its row view by resource
 * id, and clears them again on unbind. All lookups run in the constructor. unbind can succeed only
 * once per binding: it nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.calrira.app.zhfj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class YongyinspAdapter$ViewHolder_ViewBinding implements Unbinder {
  private YongyinspAdapter.ViewHolder target;

  public YongyinspAdapter$ViewHolder_ViewBinding(YongyinspAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is absent from the row or is not a TextView, and the
    // quoted field name appears in that error.
    target.mTvYYName = Utils.findRequiredViewAsType(source, R.id.tv_yy_name, "field 'mTvYYName'", TextView.class);
    target.mTvYYReson = Utils.findRequiredViewAsType(source, R.id.tv_yy_1, "field 'mTvYYReson'", TextView.class);
    target.mTvYYNameOrime = Utils.findRequiredViewAsType(source, R.id.tv_yy_2, "field 'mTvYYNameOrime'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_yy_right, "field 'mTvRight'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_yy_left, "field 'mTvLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    YongyinspAdapter.ViewHolder target = this.target;
    // Reading the target into a local before nulling the field lets the five fields still be
    // cleared after the binding is marked as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYYName = null;
    target.mTvYYReson = null;
    target.mTvYYNameOrime = null;
    target.mTvRight = null;
    target.mTvLeft = null;
  }
}
