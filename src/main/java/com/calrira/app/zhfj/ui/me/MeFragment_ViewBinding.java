/*
 * Links MeFragment to its inflated layout. The constructor looks up each required id in the source
 * view and stores typed views into the fragment's fields. For nine clickable views it attaches a
 * DebouncingOnClickListener that forwards to MeFragment.onClick. It keeps its own references to
 * those nine views so unbind can detach their listeners later. The target field also marks whether
 * bindings are live: unbind clears it first, so a second call throws.
 */
package com.calrira.app.zhfj.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.view.MeItemView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses this as its already-cleared check.
   */
  private MeFragment target;

  /**
   * Each clickable view is held here only so unbind can remove its listener. The last four have no
   * matching fragment field.
   */
  private View layoutMyAnjView;
  private View layoutMyShangbView;
  private View layoutMyJlView;
  private View layoutMyPfView;
  private View layoutMyXtView;
  private View layoutNoticeView;
  private View layoutDealAjView;
  private View dialogTvAgreementView;
  private View dialogTvPolicyView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source. The description string is used
    // in that error message and names both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.layout_my_anj, "field 'layoutMyAnj' and method 'onClick'");
    target.layoutMyAnj = Utils.castView(view, R.id.layout_my_anj, "field 'layoutMyAnj'", MeItemView.class);
    layoutMyAnjView = view;
    // The listener captures target, so it holds a reference to the fragment until unbind clears
    // it. DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_shangb, "field 'layoutMyShangb' and method 'onClick'");
    target.layoutMyShangb = Utils.castView(view, R.id.layout_my_shangb, "field 'layoutMyShangb'", MeItemView.class);
    layoutMyShangbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_jl, "field 'layoutMyJl' and method 'onClick'");
    target.layoutMyJl = Utils.castView(view, R.id.layout_my_jl, "field 'layoutMyJl'", MeItemView.class);
    layoutMyJlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_pf, "field 'layoutMyPf' and method 'onClick'");
    target.layoutMyPf = Utils.castView(view, R.id.layout_my_pf, "field 'layoutMyPf'", MeItemView.class);
    layoutMyPfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_xt, "field 'layoutMyXt' and method 'onClick'");
    target.layoutMyXt = Utils.castView(view, R.id.layout_my_xt, "field 'layoutMyXt'", MeItemView.class);
    layoutMyXtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views take no clicks. findRequiredViewAsType combines lookup and cast and throws
    // on a missing id or a wrong type.
    target.mlayoutMeBg = Utils.findRequiredViewAsType(source, R.id.layout_me_bg, "field 'mlayoutMeBg'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'mTvName'", TextView.class);
    target.mTvDealAj = Utils.findRequiredViewAsType(source, R.id.tv_deal_aj, "field 'mTvDealAj'", TextView.class);
    target.mTvGoog = Utils.findRequiredViewAsType(source, R.id.tv_gongg, "field 'mTvGoog'", TextView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
    // The next four views only route clicks to onClick and have no field in MeFragment. Their ids,
    // including the two dialog_tv ones, must still exist in the layout, or the constructor throws.
    view = Utils.findRequiredView(source, R.id.layout_notice, "method 'onClick'");
    layoutNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_deal_aj, "method 'onClick'");
    layoutDealAjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tv_agreement, "method 'onClick'");
    dialogTvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tv_policy, "method 'onClick'");
    dialogTvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind call lands here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so even if a later step throws, the binding already
    // counts as released.
    this.target = null;

    target.layoutMyAnj = null;
    target.layoutMyShangb = null;
    target.layoutMyJl = null;
    target.layoutMyPf = null;
    target.layoutMyXt = null;
    target.mlayoutMeBg = null;
    target.mTvName = null;
    target.mTvDealAj = null;
    target.mTvGoog = null;
    target.mImgHead = null;

    layoutMyAnjView.setOnClickListener(null);
    layoutMyAnjView = null;
    layoutMyShangbView.setOnClickListener(null);
    layoutMyShangbView = null;
    layoutMyJlView.setOnClickListener(null);
    layoutMyJlView = null;
    layoutMyPfView.setOnClickListener(null);
    layoutMyPfView = null;
    layoutMyXtView.setOnClickListener(null);
    layoutMyXtView = null;
    layoutNoticeView.setOnClickListener(null);
    layoutNoticeView = null;
    layoutDealAjView.setOnClickListener(null);
    layoutDealAjView = null;
    dialogTvAgreementView.setOnClickListener(null);
    dialogTvAgreementView = null;
    dialogTvPolicyView.setOnClickListener(null);
    dialogTvPolicyView = null;
  }
}
