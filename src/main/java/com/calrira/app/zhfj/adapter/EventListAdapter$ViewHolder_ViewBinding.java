/*
 * Attaches the ten view fields of an EventListAdapter row holder to the views in its row layout,
 * and sets them back to null on unbind. The constructor runs first, on the UI thread, and unbind
 * may be called only once after it.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.EventListAdapter.ViewHolder;

public class EventListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  @UiThread
  public EventListAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the field's type.
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and its
    // message names the field from the quoted description.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_per_name, "field 'mTvName'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_re_name, "field 'mTvCode'", TextView.class);
    target.mTvStaus = Utils.findRequiredViewAsType(source, R.id.tv_case_status, "field 'mTvStaus'", TextView.class);
    target.mTvMs = Utils.findRequiredViewAsType(source, R.id.tv_re_ms, "field 'mTvMs'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'mTvTime'", TextView.class);
    target.mTvDepart = Utils.findRequiredViewAsType(source, R.id.tv_depart, "field 'mTvDepart'", TextView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_event_left, "field 'mBtnLeft'", Button.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_event_right, "field 'mBtnRight'", Button.class);
    target.mImgEvent = Utils.findRequiredViewAsType(source, R.id.img_event, "field 'mImgEvent'", ImageView.class);
    target.mImgDuger = Utils.findRequiredViewAsType(source, R.id.img_duger, "field 'mImgDuger'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // A second unbind fails here with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields marks this binding as used, so the null check above
    // catches any repeat call.
    this.target = null;

    target.mTvName = null;
    target.mTvCode = null;
    target.mTvStaus = null;
    target.mTvMs = null;
    target.mTvTime = null;
    target.mTvDepart = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mImgEvent = null;
    target.mImgDuger = null;
  }
}
