/*
 * Binds the two view fields of a ShengpiAdapter.ViewHolder, the label text and the selection
 * image, to their views in a row, and nulls them on unbind. A missing or mistyped view throws
 * during binding, and a second unbind throws because target is already null.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class ShengpiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShengpiAdapter.ViewHolder target;

  @UiThread
  public ShengpiAdapter$ViewHolder_ViewBinding(ShengpiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvView = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvView'", TextView.class);
    target.mImgSelect = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'mImgSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShengpiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvView = null;
    target.mImgSelect = null;
  }
}
