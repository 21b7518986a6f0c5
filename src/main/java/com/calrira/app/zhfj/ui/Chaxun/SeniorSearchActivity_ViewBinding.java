/*
 * Butter Knife binding for SeniorSearchActivity's form: text inputs, category, team, district and
 * area pickers, four date fields and a radio group. The constructor resolves each required id
 * under a root view into the activity's field and wires the clickable ones to target.onClick
 * through debounced listeners; unbind() reverses this and clears target, so a binding is used at
 * most once. A missing id or a wrong view class throws IllegalStateException during construction.
 */
package com.calrira.app.zhfj.ui.Chaxun;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

/**
 * Binds SeniorSearchActivity's search form and sends its eleven clickable views to
 * target.onClick. unbind() undoes both.
 */
public class SeniorSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null afterwards, which is what the second-call check reads.
   */
  private SeniorSearchActivity target;

  /**
   * One field per listener-bearing view; only ll_back lacks an activity field, so this is its sole
   * reference.
   */
  private View llBackView;
  private View llAjlbView;
  private View tvReasonView;
  private View llTeamView;
  private View llDistrictView;
  private View llAreaView;
  private View btnSearchView;
  private View tvDateLaStartView;
  private View tvDateLaEndView;
  private View tvDateJaStartView;
  private View tvDateJaEndView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set when this
   * runs.
   */
  public SeniorSearchActivity_ViewBinding(SeniorSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom; the first failing id throws and leaves the fields assigned before
   * it set on the activity.
   */
  public SeniorSearchActivity_ViewBinding(final SeniorSearchActivity target, View source) {
    this.target = target;

    // Shared slot for each clickable view: fetch, cast into the field, remember for unbind, attach
    // the listener.
    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    // Looks up R.id.tvTitle, not tv_title as the list screen does, so the layout must use this
    // exact id.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    // ll_ajlb takes clicks, while tv_category, bound next, has no listener.
    view = Utils.findRequiredView(source, R.id.ll_ajlb, "field 'llAjlb' and method 'onClick'");
    target.llAjlb = Utils.castView(view, R.id.ll_ajlb, "field 'llAjlb'", LinearLayout.class);
    llAjlbView = view;
    // Debouncing is shared across all such listeners, so a second tap anywhere in the form before
    // the main thread runs the posted re-enable is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every binding passes the tapped view, leaving target.onClick to branch on which of the
        // eleven it got.
        target.onClick(p0);
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    // btn_search is both a field and a click source, so the activity can reach the button and also
    // receive its taps.
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_reason is clickable itself, unlike tv_category and tv_team.
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These seven views are fields only; none gets a listener here.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.etCbr = Utils.findRequiredViewAsType(source, R.id.et_cbr, "field 'etCbr'", EditText.class);
    target.etSpr = Utils.findRequiredViewAsType(source, R.id.et_spr, "field 'etSpr'", EditText.class);
    target.etDsr = Utils.findRequiredViewAsType(source, R.id.et_dsr, "field 'etDsr'", EditText.class);
    // ll_team, ll_district and ll_area carry listeners, while tv_team, tv_area and tv_district
    // above do not.
    view = Utils.findRequiredView(source, R.id.ll_team, "field 'llTeam' and method 'onClick'");
    target.llTeam = Utils.castView(view, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    llTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_district, "field 'llDistrict' and method 'onClick'");
    target.llDistrict = Utils.castView(view, R.id.ll_district, "field 'llDistrict'", LinearLayout.class);
    llDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onClick'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Four date views, each a clickable TextView; castView throws if the layout gives any of them
    // another class.
    view = Utils.findRequiredView(source, R.id.tv_date_la_start, "field 'tvDateLaStart' and method 'onClick'");
    target.tvDateLaStart = Utils.castView(view, R.id.tv_date_la_start, "field 'tvDateLaStart'", TextView.class);
    tvDateLaStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_la_end, "field 'tvDateLaEnd' and method 'onClick'");
    target.tvDateLaEnd = Utils.castView(view, R.id.tv_date_la_end, "field 'tvDateLaEnd'", TextView.class);
    tvDateLaEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_ja_start, "field 'tvDateJaStart' and method 'onClick'");
    target.tvDateJaStart = Utils.castView(view, R.id.tv_date_ja_start, "field 'tvDateJaStart'", TextView.class);
    tvDateJaStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_ja_end, "field 'tvDateJaEnd' and method 'onClick'");
    target.tvDateJaEnd = Utils.castView(view, R.id.tv_date_ja_end, "field 'tvDateJaEnd'", TextView.class);
    tvDateJaEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four EditTexts and radio views below are fields only, with no listener set by this
    // binding.
    target.etFkl = Utils.findRequiredViewAsType(source, R.id.et_fkl, "field 'etFkl'", EditText.class);
    target.fkh = Utils.findRequiredViewAsType(source, R.id.fkh, "field 'fkh'", EditText.class);
    target.etCfl = Utils.findRequiredViewAsType(source, R.id.et_cfl, "field 'etCfl'", EditText.class);
    target.cfh = Utils.findRequiredViewAsType(source, R.id.cfh, "field 'cfh'", EditText.class);
    target.mRadBtn1 = Utils.findRequiredViewAsType(source, R.id.rad_1, "field 'mRadBtn1'", RadioButton.class);
    target.mRadBtn2 = Utils.findRequiredViewAsType(source, R.id.rad_2, "field 'mRadBtn2'", RadioButton.class);
    target.mRadBtn3 = Utils.findRequiredViewAsType(source, R.id.rad_3, "field 'mRadBtn3'", RadioButton.class);
    // The radio group id is rad_gp here, not radio_gp as on the list screen.
    target.mRadioGp = Utils.findRequiredViewAsType(source, R.id.rad_gp, "field 'mRadioGp'", RadioGroup.class);
    // ll_back is bound for its click alone; llBackView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once; the check below makes a second call throw rather than null out views twice.
   */
  @Override
  public void unbind() {
    SeniorSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeat call fails the check even if a step below throws.
    this.target = null;

    // Clearing these fields releases the activity's references to every bound view.
    target.btnLeft = null;
    target.tvTitle = null;
    target.etNumber = null;
    target.llAjlb = null;
    target.tvCategory = null;
    target.btnSearch = null;
    target.tvReason = null;
    target.etCode = null;
    target.tvTeam = null;
    target.tvArea = null;
    target.tvDistrict = null;
    target.etCbr = null;
    target.etSpr = null;
    target.etDsr = null;
    target.llTeam = null;
    target.llDistrict = null;
    target.llArea = null;
    target.tvDateLaStart = null;
    target.tvDateLaEnd = null;
    target.tvDateJaStart = null;
    target.tvDateJaEnd = null;
    target.etFkl = null;
    target.fkh = null;
    target.etCfl = null;
    target.cfh = null;
    target.mRadBtn1 = null;
    target.mRadBtn2 = null;
    target.mRadBtn3 = null;
    target.mRadioGp = null;

    // Listeners hold target, so each is detached before its view reference is dropped, keeping the
    // views from pinning the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llAjlbView.setOnClickListener(null);
    llAjlbView = null;
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    llTeamView.setOnClickListener(null);
    llTeamView = null;
    llDistrictView.setOnClickListener(null);
    llDistrictView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    tvDateLaStartView.setOnClickListener(null);
    tvDateLaStartView = null;
    tvDateLaEndView.setOnClickListener(null);
    tvDateLaEndView = null;
    tvDateJaStartView.setOnClickListener(null);
    tvDateJaStartView = null;
    tvDateJaEndView.setOnClickListener(null);
    tvDateJaEndView = null;
  }
}
