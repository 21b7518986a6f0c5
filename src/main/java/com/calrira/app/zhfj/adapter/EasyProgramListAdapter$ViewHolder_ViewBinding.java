/*
 * Fills the five view fields of an EasyProgramListAdapter row holder from a row view by resource
 * id, and nulls them again on unbind. Every lookup runs in the constructor, so a row layout
 * lacking any of these ids fails as soon as the holder is built.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class EasyProgramListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EasyProgramListAdapter.ViewHolder target;

  @UiThread
  public EasyProgramListAdapter$ViewHolder_ViewBinding(EasyProgramListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class; the
    // quoted field name goes into that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNameDate = Utils.findRequiredViewAsType(source, R.id.tv_name_date, "field 'tvNameDate'", TextView.class);
    target.mImgViewW = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'mImgViewW'", ImageView.class);
  }

  @Override
  public void unbind() {
    EasyProgramListAdapter.ViewHolder target = this.target;
    // Clearing target first means a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNumber = null;
    target.tvContent = null;
    target.tvNameDate = null;
    target.mImgViewW = null;
  }
}
