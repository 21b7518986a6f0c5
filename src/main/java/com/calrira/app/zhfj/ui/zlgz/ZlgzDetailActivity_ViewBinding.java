/*
 * Binds the detail screen's views into fields of ZlgzDetailActivity and routes clicks on the back
 * layout to the activity's onClick handler. It uses ButterKnife's Utils lookups and a debouncing
 * click listener. The constructor performs every lookup against one root view. unbind must then be
 * called once to null those fields and detach the listener, so the activity no longer holds its
 * views.
 */
package com.calrira.app.zhfj.ui.zlgz;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class ZlgzDetailActivity_ViewBinding implements Unbinder {
  private ZlgzDetailActivity target;

  /**
   * Keeps the back layout view so that unbind can remove its click listener; unbind also clears
   * this field.
   */
  private View view2131231138;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs.
   */
  public ZlgzDetailActivity_ViewBinding(ZlgzDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZlgzDetailActivity_ViewBinding(final ZlgzDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view has the wrong type;
    // the quoted string names the field in that error.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvDetailAnjh = Utils.findRequiredViewAsType(source, R.id.tv_detail_anjh, "field 'tvDetailAnjh'", TextView.class);
    target.tvDetailBcfr = Utils.findRequiredViewAsType(source, R.id.tv_detail_bcfr, "field 'tvDetailBcfr'", TextView.class);
    target.tvDetailAny = Utils.findRequiredViewAsType(source, R.id.tv_detail_any, "field 'tvDetailAny'", TextView.class);
    target.tvDetailCfyj = Utils.findRequiredViewAsType(source, R.id.tv_detail_cfyj, "field 'tvDetailCfyj'", TextView.class);
    target.tvDetailTzsj = Utils.findRequiredViewAsType(source, R.id.tv_detail_tzsj, "field 'tvDetailTzsj'", TextView.class);
    target.tvDetailZlgzrq = Utils.findRequiredViewAsType(source, R.id.tv_detail_zlgzrq, "field 'tvDetailZlgzrq'", TextView.class);
    target.tvDetailGzyq = Utils.findRequiredViewAsType(source, R.id.tv_detail_gzyq, "field 'tvDetailGzyq'", TextView.class);
    target.tvDetailGzjg = Utils.findRequiredViewAsType(source, R.id.tv_detail_gzjg, "field 'tvDetailGzjg'", TextView.class);
    target.tvDetailCbr = Utils.findRequiredViewAsType(source, R.id.tv_detail_cbr, "field 'tvDetailCbr'", TextView.class);
    target.tvDetailCbrdh = Utils.findRequiredViewAsType(source, R.id.tv_detail_cbrdh, "field 'tvDetailCbrdh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131231138 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so quick double taps on back reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZlgzDetailActivity target = this.target;
    // A second unbind fails here instead of silently succeeding, because the first call set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.title = null;
    target.tvDetailAnjh = null;
    target.tvDetailBcfr = null;
    target.tvDetailAny = null;
    target.tvDetailCfyj = null;
    target.tvDetailTzsj = null;
    target.tvDetailZlgzrq = null;
    target.tvDetailGzyq = null;
    target.tvDetailGzjg = null;
    target.tvDetailCbr = null;
    target.tvDetailCbrdh = null;

    // Detaching the listener breaks the reference that the anonymous listener holds from the view
    // back to the activity.
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
  }
}
