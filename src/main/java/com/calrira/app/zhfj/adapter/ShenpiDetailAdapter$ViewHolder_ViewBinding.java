/*
 * Binds the seven view fields of a ShenpiDetailAdapter.ViewHolder to views in its row and nulls
 * them on unbind. The row holds two alternative blocks: a top block with title and name texts, and
 * a centre block with its own title, name and an extra marker text. Every one of the seven ids
 * must be present, even though only one block is shown at a time.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class ShenpiDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShenpiDetailAdapter.ViewHolder target;

  @UiThread
  public ShenpiDetailAdapter$ViewHolder_ViewBinding(ShenpiDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvtitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.mLyoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLyoutTop'", LinearLayout.class);
    target.mLyoutCernter = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'mLyoutCernter'", LinearLayout.class);
    target.mViewCenter = Utils.findRequiredViewAsType(source, R.id.view_cenrter, "field 'mViewCenter'", TextView.class);
    target.tvtitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvtitleCenter'", TextView.class);
    target.tvNameCenter = Utils.findRequiredViewAsType(source, R.id.tv_name_center, "field 'tvNameCenter'", TextView.class);
  }

  @Override
  public void unbind() {
    ShenpiDetailAdapter.ViewHolder target = this.target;
    // Throws on a second unbind because the first one cleared target. Each findRequiredViewAsType
    // call likewise throws if its id is absent or the view is of the wrong class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvtitle = null;
    target.tvName = null;
    target.mLyoutTop = null;
    target.mLyoutCernter = null;
    target.mViewCenter = null;
    target.tvtitleCenter = null;
    target.tvNameCenter = null;
  }
}
