/*
 * Resolves twenty views of the fragment's report form into its fields and points several of them
 * at target.onClick through debouncing listeners. It takes the root view explicitly, so it must be
 * created after the fragment's layout is inflated. The clickable rows are read from their
 * snake-case ids, so those rows and their fields are the same views. unbind() can be called once
 * and clears the fields before the listeners.
 */
package com.calrira.app.zhfj.ui.shangbao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

/**
 * Binds ShangbaoFragment's form views in the fragment's view tree and sends its ten
 * clickable views to target.onClick. unbind() undoes both.
 */
public class ShangbaoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null here marks the binding as already released.
   */
  private ShangbaoFragment target;

  /**
   * These references are held only for unbind(). Six of these views also sit in fragment fields,
   * and four of them, ivLocationView, btnSaveView, tvDateView and llMoreView, exist only here.
   */
  private View llAjlbView;
  private View llAreaView;
  private View llSourceView;
  private View llDsrlbView;
  private View ivLocationView;
  private View btnSaveView;
  private View llJjcdView;
  private View tvDateView;
  private View tvCzfsView;
  private View llMoreView;

  /**
   * There is no window-based constructor; source must be the view whose subtree holds every id
   * below.
   */
  public ShangbaoFragment_ViewBinding(final ShangbaoFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws when the id is absent or the view has another class, and the message names
    // the field.
    target.llItemMore = Utils.findRequiredViewAsType(source, R.id.llItemMore, "field 'llItemMore'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.tvAjlb = Utils.findRequiredViewAsType(source, R.id.tvAjlb, "field 'tvAjlb'", TextView.class);
    // The field and the click target share one lookup, so llAjlb is exactly the view that forwards
    // taps.
    view = Utils.findRequiredView(source, R.id.ll_ajlb, "field 'llAjlb' and method 'onClick'");
    target.llAjlb = Utils.castView(view, R.id.ll_ajlb, "field 'llAjlb'", LinearLayout.class);
    llAjlbView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSite = Utils.findRequiredViewAsType(source, R.id.etSite, "field 'etSite'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onClick'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDate is read from R.id.tvDate while taps come from R.id.tv_date further down, so the
    // layout needs both ids.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_source, "field 'llSource' and method 'onClick'");
    target.llSource = Utils.castView(view, R.id.ll_source, "field 'llSource'", LinearLayout.class);
    llSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDsrlb = Utils.findRequiredViewAsType(source, R.id.tvDsrlb, "field 'tvDsrlb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dsrlb, "field 'llDsrlb' and method 'onClick'");
    target.llDsrlb = Utils.castView(view, R.id.ll_dsrlb, "field 'llDsrlb'", LinearLayout.class);
    llDsrlbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_jjcd, "field 'mLayoutJJcd' and method 'onClick'");
    target.mLayoutJJcd = Utils.castView(view, R.id.ll_jjcd, "field 'mLayoutJJcd'", LinearLayout.class);
    llJjcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvjjcd = Utils.findRequiredViewAsType(source, R.id.tv_jjcd, "field 'mTvjjcd'", TextView.class);
    // ll_czfs is bound as a field only; the tappable view is tv_czfs.
    target.mll_czfs = Utils.findRequiredViewAsType(source, R.id.ll_czfs, "field 'mll_czfs'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_czfs, "field 'mTvCzfas' and method 'onClick'");
    target.mTvCzfas = Utils.castView(view, R.id.tv_czfs, "field 'mTvCzfas'", TextView.class);
    tvCzfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views are wired for clicks with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "method 'onClick'");
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShangbaoFragment target = this.target;
    // A second call fails here because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field views are cleared first so the fragment stops referring to them; then each
    // listener is removed.
    target.llItemMore = null;
    target.etName = null;
    target.tvMore = null;
    target.ivMore = null;
    target.tvAjlb = null;
    target.llAjlb = null;
    target.etSite = null;
    target.tvArea = null;
    target.llArea = null;
    target.tvDate = null;
    target.etDescription = null;
    target.tvSource = null;
    target.llSource = null;
    target.tvDsrlb = null;
    target.llDsrlb = null;
    target.mGvPic = null;
    target.mLayoutJJcd = null;
    target.mTvjjcd = null;
    target.mll_czfs = null;
    target.mTvCzfas = null;

    // Removing the listener breaks the link from the view to the anonymous class, which captures
    // target.
    llAjlbView.setOnClickListener(null);
    llAjlbView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llSourceView.setOnClickListener(null);
    llSourceView = null;
    llDsrlbView.setOnClickListener(null);
    llDsrlbView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llJjcdView.setOnClickListener(null);
    llJjcdView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    tvCzfsView.setOnClickListener(null);
    tvCzfsView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
