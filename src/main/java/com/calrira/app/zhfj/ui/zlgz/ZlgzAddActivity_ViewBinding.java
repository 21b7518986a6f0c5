/*
 * Links ZlgzAddActivity's annotated fields to views in its layout and wires the tv_gzjg and
 * ll_back rows to the activity's onClick. tv_gzjg is both a field and a click target, so it is
 * found once, cast to ZlgzItemView and kept in viewGzjg. ll_back is kept only as viewBack. unbind
 * nulls all fourteen fields, removes both listeners, and can run only once.
 */
package com.calrira.app.zhfj.ui.zlgz;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.view.ZlgzItemView;

public class ZlgzAddActivity_ViewBinding implements Unbinder {
  private ZlgzAddActivity target;

  private View viewGzjg;

  private View viewBack;

  @UiThread
  public ZlgzAddActivity_ViewBinding(ZlgzAddActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZlgzAddActivity_ViewBinding(final ZlgzAddActivity target, View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etAjh = Utils.findRequiredViewAsType(source, R.id.et_ajh, "field 'etAjh'", EditText.class);
    target.etBcfr = Utils.findRequiredViewAsType(source, R.id.et_bcfr, "field 'etBcfr'", EditText.class);
    // The ZlgzItemView rows are checked against that class, so binding throws if their type in the
    // layout changes.
    target.tvAnyou = Utils.findRequiredViewAsType(source, R.id.tv_anyou, "field 'tvAnyou'", ZlgzItemView.class);
    target.tvRdyj = Utils.findRequiredViewAsType(source, R.id.tv_rdyj, "field 'tvRdyj'", ZlgzItemView.class);
    target.tvCfyj = Utils.findRequiredViewAsType(source, R.id.tv_cfyj, "field 'tvCfyj'", ZlgzItemView.class);
    target.tvTzsj = Utils.findRequiredViewAsType(source, R.id.tv_tzsj, "field 'tvTzsj'", ZlgzItemView.class);
    target.tvZlgzrq = Utils.findRequiredViewAsType(source, R.id.tv_zlgzrq, "field 'tvZlgzrq'", ZlgzItemView.class);
    // Found and cast in two steps, so the error message names both the field and the onClick
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_gzjg, "field 'tvGzjg' and method 'onClick'");
    target.tvGzjg = Utils.castView(view, R.id.tv_gzjg, "field 'tvGzjg'", ZlgzItemView.class);
    viewGzjg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etCbr = Utils.findRequiredViewAsType(source, R.id.et_cbr, "field 'etCbr'", EditText.class);
    target.etCbrPhone = Utils.findRequiredViewAsType(source, R.id.et_cbr_phone, "field 'etCbrPhone'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    // mLayoutContent must be bound, because initPopwindow anchors the popup to it.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZlgzAddActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.title = null;
    target.etAjh = null;
    target.etBcfr = null;
    target.tvAnyou = null;
    target.tvRdyj = null;
    target.tvCfyj = null;
    target.tvTzsj = null;
    target.tvZlgzrq = null;
    target.tvGzjg = null;
    target.etCbr = null;
    target.etCbrPhone = null;
    target.btnSave = null;
    target.mLayoutContent = null;

    // Detaching the listeners stops the views from calling onClick on an activity whose fields are
    // cleared.
    viewGzjg.setOnClickListener(null);
    viewGzjg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
