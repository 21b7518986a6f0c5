/*
 * Connects an EasyProgramDetailtAdapter.ViewHolder to the views of one detail row: two side texts,
 * a gray marker, a picture block with its caption, and a nested RecyclerView. The constructor
 * finds each view by id within the row, and unbind nulls every field and drops the holder.
 */
package com.calrira.app.zhfj.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class EasyProgramDetailtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EasyProgramDetailtAdapter.ViewHolder target;

  public EasyProgramDetailtAdapter$ViewHolder_ViewBinding(EasyProgramDetailtAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every id must exist in the row with the stated type. The id layout_greay has to be a
    // TextView, and recyclerView has to be a RecyclerView, or the lookup throws.
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_show_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_show_right, "field 'mTvRight'", TextView.class);
    target.mTvGray = Utils.findRequiredViewAsType(source, R.id.layout_greay, "field 'mTvGray'", TextView.class);
    target.mLatoytPic = Utils.findRequiredViewAsType(source, R.id.layout_pic, "field 'mLatoytPic'", LinearLayout.class);
    target.mTvPic = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'mTvPic'", TextView.class);
    target.mRecyView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EasyProgramDetailtAdapter.ViewHolder target = this.target;
    // Once target has been cleared, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvRight = null;
    target.mTvGray = null;
    target.mLatoytPic = null;
    target.mTvPic = null;
    target.mRecyView = null;
  }
}
