/*
 * Connects a CondificationListadapter.ViewHolder to one ImageView and three TextViews in a row.
 * The constructor finds each view by id inside the row and stores it, and unbind nulls the fields
 * and drops the holder so the views can be released.
 */
package com.calrira.app.zhfj.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class CondificationListadapter$ViewHolder_ViewBinding implements Unbinder {
  private CondificationListadapter.ViewHolder target;

  /**
   * A missing id, or a view of the wrong type, makes findRequiredViewAsType throw and name the
   * field involved.
   */
  public CondificationListadapter$ViewHolder_ViewBinding(
      CondificationListadapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSubname = Utils.findRequiredViewAsType(source, R.id.tv_subname, "field 'tvSubname'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CondificationListadapter.ViewHolder target = this.target;
    // Once target has been cleared, a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvName = null;
    target.tvSubname = null;
    target.tvContent = null;
  }
}
