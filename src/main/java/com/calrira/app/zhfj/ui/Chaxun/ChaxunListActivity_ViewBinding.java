/*
 * Butter Knife binding for ChaxunListActivity: the constructor looks up each view by id under a
 * root view, stores it in the activity's matching field, and gives the clickable ones a debounced
 * listener that forwards to target.onClick. A missing id or a view of the wrong class throws
 * IllegalStateException at once. The class keeps its own references to the clickable views so
 * unbind() can detach their listeners, then clears target so the binding works only once.
 */
package com.calrira.app.zhfj.ui.Chaxun;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Binds ChaxunListActivity's list, top bar and filter drawer, and sends its thirteen clickable
 * views to target.onClick. unbind() undoes both.
 */
public class ChaxunListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null here means the bindings were already cleared.
   */
  private ChaxunListActivity target;

  /**
   * Each listener-bearing view is held here, including ll_back, ll_filter_drawer, btn_search,
   * btn_reset and btn_commit_1, which have no activity field, so unbind() can still reach them.
   */
  private View llBackView;
  private View btnRightView;
  private View llFilterDrawerView;
  private View btnSearchView;
  private View btnResetView;
  private View tvReasonView;
  private View llAjlbView;
  private View llTeamView;
  private View layoutAllLxView;
  private View layoutDealWithView;
  private View btnCommit1View;
  private View tvDateStartView;
  private View tvDateEndView;

  /**
   * Searches the activity window's decor view, so it only works after setContentView has put the
   * layout in place; called earlier, the first required lookup throws.
   */
  public ChaxunListActivity_ViewBinding(ChaxunListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and each is required; if one throws, the fields assigned before it stay
   * set on the activity.
   */
  public ChaxunListActivity_ViewBinding(final ChaxunListActivity target, View source) {
    this.target = target;

    // view is reused: each clickable view is fetched once, cast into its field, saved for unbind,
    // then given its listener.
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The quoted description is used only in the exception message when layout_all_lx is absent.
    view = Utils.findRequiredView(source, R.id.layout_all_lx, "field 'mLayoutAllLx' and method 'onClick'");
    // castView throws if the view found is not a LinearLayout.
    target.mLayoutAllLx = Utils.castView(view, R.id.layout_all_lx, "field 'mLayoutAllLx'", LinearLayout.class);
    layoutAllLxView = view;
    // DebouncingOnClickListener shares one enabled flag among all such listeners and re-enables it
    // on the next main-thread pass, so a quick second tap on any bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the one target.onClick serves all thirteen bindings and must
        // tell them apart by that view.
        target.onClick(p0);
      }
    });
    // Bound as a field only; there is no listener, so taps on layout_area are not routed to
    // onClick.
    target.mLayoutArea = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'mLayoutArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_deal_with, "field 'mLayoutDealW' and method 'onClick'");
    target.mLayoutDealW = Utils.castView(view, R.id.layout_deal_with, "field 'mLayoutDealW'", LinearLayout.class);
    layoutDealWithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_left gets no listener here, unlike btn_right below.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnRight2 = Utils.findRequiredViewAsType(source, R.id.btn_right2, "field 'btnRight2'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The refresh layout and the list are bound as fields only; this binding sets no listener on
    // either.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.etDsr = Utils.findRequiredViewAsType(source, R.id.et_dsr, "field 'etDsr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'tvReason' and method 'onClick'");
    target.tvReason = Utils.castView(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    tvReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group and its three buttons get no click routing here, so onClick never sees them.
    target.mRadioGp = Utils.findRequiredViewAsType(source, R.id.radio_gp, "field 'mRadioGp'", RadioGroup.class);
    target.mRadBtn1 = Utils.findRequiredViewAsType(source, R.id.rad_1, "field 'mRadBtn1'", RadioButton.class);
    target.mRadBtn2 = Utils.findRequiredViewAsType(source, R.id.rad_2, "field 'mRadBtn2'", RadioButton.class);
    target.mRadBtn3 = Utils.findRequiredViewAsType(source, R.id.rad_3, "field 'mRadBtn3'", RadioButton.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ajlb, "field 'llAjlb' and method 'onClick'");
    target.llAjlb = Utils.castView(view, R.id.ll_ajlb, "field 'llAjlb'", LinearLayout.class);
    llAjlbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_team, "field 'llTeam' and method 'onClick'");
    target.llTeam = Utils.castView(view, R.id.ll_team, "field 'llTeam'", LinearLayout.class);
    llTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_team has no listener; ll_team, bound above, has one.
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_start, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, R.id.tv_date_start, "field 'mTvStartTime'", TextView.class);
    tvDateStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date_end, "field 'mTvEndTime' and method 'onClick'");
    target.mTvEndTime = Utils.castView(view, R.id.tv_date_end, "field 'mTvEndTime'", TextView.class);
    tvDateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views exist only for their click; these local fields are the sole
    // references this class keeps to them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter_drawer, "method 'onClick'");
    llFilterDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_1, "method 'onClick'");
    btnCommit1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called once, after which the activity's view fields are null; a second call throws
   * instead of working on already-nulled views.
   */
  @Override
  public void unbind() {
    ChaxunListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step throws, a repeat call still hits
    // the check above.
    this.target = null;

    // Nulling each field drops the activity's hold on the view tree so it can be collected with
    // the layout.
    target.drawerLayout = null;
    target.mLayoutAllLx = null;
    target.mLayoutArea = null;
    target.mLayoutDealW = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnRight2 = null;
    target.tvTitle = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.etNumber = null;
    target.etDsr = null;
    target.tvReason = null;
    target.mRadioGp = null;
    target.mRadBtn1 = null;
    target.mRadBtn2 = null;
    target.mRadBtn3 = null;
    target.tvCategory = null;
    target.llAjlb = null;
    target.etSearch = null;
    target.llTeam = null;
    target.tvTeam = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;

    // Each listener captures target, so it is removed before the reference is dropped; otherwise
    // the views would keep the activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    llFilterDrawerView.setOnClickListener(null);
    llFilterDrawerView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    tvReasonView.setOnClickListener(null);
    tvReasonView = null;
    llAjlbView.setOnClickListener(null);
    llAjlbView = null;
    llTeamView.setOnClickListener(null);
    llTeamView = null;
    layoutAllLxView.setOnClickListener(null);
    layoutAllLxView = null;
    layoutDealWithView.setOnClickListener(null);
    layoutDealWithView = null;
    btnCommit1View.setOnClickListener(null);
    btnCommit1View = null;
    tvDateStartView.setOnClickListener(null);
    tvDateStartView = null;
    tvDateEndView.setOnClickListener(null);
    tvDateEndView = null;
  }
}
