/*
 * Attaches the name and content text views of an EvidenceDetailItemAdapter text holder to tv_name
 * and tv_content in its layout, and clears both on unbind.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.EvidenceDetailItemAdapter.ViewHolder;

public class EvidenceDetailItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public EvidenceDetailItemAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // The first unbind clears the holder, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvContent = null;
  }
}
