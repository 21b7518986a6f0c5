/*
 * Binds a CaseCheckListAdapter row holder to its row view. ButterKnife.bind finds this class by
 * the holder's class name. The row must hold the text view and the check image under the given
 * ids.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.CaseCheckListAdapter.ViewHolder;

/**
 * Looks up each annotated view of the holder by id and clears all of them on unbind.
 */
public class CaseCheckListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public CaseCheckListAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;
    // Throws when the id is absent or the view has the wrong class; the quoted name appears in
    // that error.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.item_tv_check_text, "field 'mTvText'", TextView.class);
    target.mImgCheck = Utils.findRequiredViewAsType(source, R.id.item_img_check, "field 'mImgCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;
    target.mImgCheck = null;
  }
}
