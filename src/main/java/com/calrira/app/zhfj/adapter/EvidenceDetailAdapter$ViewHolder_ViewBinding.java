/*
 * Attaches the title, the nested image grid and the five content text fields of an
 * EvidenceDetailAdapter card holder to views in its layout, and releases them on unbind, which may
 * run only once per binding.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.EvidenceDetailAdapter.ViewHolder;

public class EvidenceDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public EvidenceDetailAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_tilte, "field 'mtvTitle'", TextView.class);
    // The view with this id must be a RecyclerView, otherwise the lookup throws and names
    // mRe_view.
    target.mRe_view = Utils.findRequiredViewAsType(source, R.id.re_view_1, "field 'mRe_view'", RecyclerView.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'mTvContent1'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'mTvContent2'", TextView.class);
    target.mTvContent3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'mTvContent3'", TextView.class);
    target.mTvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content_4, "field 'mTvContent4'", TextView.class);
    target.mTvContent5 = Utils.findRequiredViewAsType(source, R.id.tv_content_5, "field 'mTvContent5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // The first unbind clears the target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTitle = null;
    target.mRe_view = null;
    target.mTvContent1 = null;
    target.mTvContent2 = null;
    target.mTvContent3 = null;
    target.mTvContent4 = null;
    target.mTvContent5 = null;
  }
}
