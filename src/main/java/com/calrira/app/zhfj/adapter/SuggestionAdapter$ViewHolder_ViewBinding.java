/*
 * Fills the four TextView fields of a SuggestionAdapter row holder from the inflated row, then
 * clears them again later. The constructor does the lookups once and stores the holder so that
 * unbind can reach it. unbind nulls that stored reference before the fields, so a second unbind
 * finds no holder and throws instead of clearing twice.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.SuggestionAdapter.ViewHolder;

/**
 * Looks up each annotated view of the holder by id and clears all of them on unbind.
 */
public class SuggestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public SuggestionAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;
    // Each lookup is required: it fails, naming the quoted field, if the id is absent from the row
    // layout or the view found is not a TextView.
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.item_tv_sug_unit, "field 'mTvUnit'", TextView.class);
    target.mTvMan = Utils.findRequiredViewAsType(source, R.id.item_tv_sug_man, "field 'mTvMan'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.item_tv_sug_time, "field 'mTvTime'", TextView.class);
    target.mTvAdvance = Utils.findRequiredViewAsType(source, R.id.item_tv_sug_advance, "field 'mTvAdvance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUnit = null;
    target.mTvMan = null;
    target.mTvTime = null;
    target.mTvAdvance = null;
  }
}
