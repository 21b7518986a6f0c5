/*
 * Binds a LawArticleListAdapter row holder to its row view. ButterKnife.bind finds this class by
 * the holder's class name. The row must hold three TextViews, for the title, the code and the
 * text, under the given ids.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.LawArticleListAdapter.ViewHolder;

/**
 * Looks up each annotated view of the holder by id and clears all of them on unbind.
 */
public class LawArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public LawArticleListAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_tv_law_title, "field 'mTvTitle'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.item_tv_law_code, "field 'mTvCode'", TextView.class);
    // Throws when the id is absent or the view is not a TextView; the quoted name appears in that
    // error.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.item_tv_law_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvCode = null;
    target.mTvContent = null;
  }
}
