/*
 * Connects MainFragment to its inflated layout. The constructor looks up each annotated view in
 * source by id and stores it in the fragment's field, then attaches a debouncing click listener to
 * each of the four tappable layouts that forwards the click to onClick. The four clickable views
 * are kept in fields so unbind can detach their listeners and null every field, and unbind may run
 * only once.
 */
package com.calrira.app.zhfj;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MainFragment target;

  /**
   * Holds the layout_jycx view so unbind can remove its listener; the next three fields do the
   * same for layout_ptcx, layout_aj and layout_fkje.
   */
  private View view2131231076;

  private View view2131231091;

  private View view2131231052;

  private View view2131231068;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when no view with that id exists in source or when it has
    // another type, so a layout change shows up here at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvYearMonth = Utils.findRequiredViewAsType(source, R.id.tv_year_month, "field 'tvYearMonth'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvCaseToday = Utils.findRequiredViewAsType(source, R.id.tv_case_today, "field 'tvCaseToday'", TextView.class);
    target.tvCaseWeek = Utils.findRequiredViewAsType(source, R.id.tv_case_week, "field 'tvCaseWeek'", TextView.class);
    target.tvCaseTotal = Utils.findRequiredViewAsType(source, R.id.tv_case_total, "field 'tvCaseTotal'", TextView.class);
    target.tvYbcx = Utils.findRequiredViewAsType(source, R.id.tv_ybcx, "field 'tvYbcx'", TextView.class);
    target.tvJycx = Utils.findRequiredViewAsType(source, R.id.tv_jycx, "field 'tvJycx'", TextView.class);
    target.tvFine = Utils.findRequiredViewAsType(source, R.id.tv_fine, "field 'tvFine'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_resh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_jycx, "method 'onClick'");
    view2131231076 = view;
    // DebouncingOnClickListener lets one click through and drops further clicks until the next
    // frame, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ptcx, "method 'onClick'");
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_aj, "method 'onClick'");
    view2131231052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fkje, "method 'onClick'");
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.convenientBanner = null;
    target.tvYearMonth = null;
    target.tvDay = null;
    target.tvCaseToday = null;
    target.tvCaseWeek = null;
    target.tvCaseTotal = null;
    target.tvYbcx = null;
    target.tvJycx = null;
    target.tvFine = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners drops their references to the fragment.
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231052.setOnClickListener(null);
    view2131231052 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
  }
}
