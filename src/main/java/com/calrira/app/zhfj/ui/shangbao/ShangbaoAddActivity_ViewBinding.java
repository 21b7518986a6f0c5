/*
 * Resolves twenty-two views of the report form into the activity's fields and gives a debouncing
 * listener to each clickable view, which forwards to target.onClick. That onClick must branch on
 * the view id. Two of the clickable views, ll_jjcd and tv_czfs, are also stored in fields. The
 * rest are held only in this class, so unbind() can detach them. The constructor needs
 * setContentView to have run, and unbind() may be called only once: it nulls the fields first and
 * then removes every listener.
 */
package com.calrira.app.zhfj.ui.shangbao;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

/**
 * Binds ShangbaoAddActivity's form views and sends its eleven clickable views to
 * target.onClick. The fields use the camel-case ids of the @BindView annotations and the
 * click handlers the snake-case ids of @OnClick, so the layout needs both. unbind() undoes both.
 */
public class ShangbaoAddActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here is how a repeated unbind() is detected.
   */
  private ShangbaoAddActivity target;

  /**
   * Each of these keeps one clickable view reachable only so unbind() can remove its listener;
   * nothing else in this class reads them.
   */
  private View llSourceView;
  private View llAreaView;
  private View tvDateView;
  private View llDsrlbView;
  private View btnSaveView;
  private View llAjlbView;
  private View llBackView;
  private View llJjcdView;
  private View tvCzfsView;
  private View llMoreView;
  private View ivLocationView;

  public ShangbaoAddActivity_ViewBinding(ShangbaoAddActivity target) {
    // Searches from the decor view, so any view in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  public ShangbaoAddActivity_ViewBinding(final ShangbaoAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the message names the field. A layout change therefore fails at bind time rather than
    // later as a null.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAjlb = Utils.findRequiredViewAsType(source, R.id.tvAjlb, "field 'tvAjlb'", TextView.class);
    // llAjlb comes from R.id.llAjlb while taps are taken from R.id.ll_ajlb, so the field and the
    // tapped view are different objects. The same split holds for llSource, llDsrlb and llArea.
    target.llAjlb = Utils.findRequiredViewAsType(source, R.id.llAjlb, "field 'llAjlb'", LinearLayout.class);
    // Likewise, tvDate is read from R.id.tvDate, but taps come from R.id.tv_date.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.llSource = Utils.findRequiredViewAsType(source, R.id.llSource, "field 'llSource'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvDsrlb = Utils.findRequiredViewAsType(source, R.id.tvDsrlb, "field 'tvDsrlb'", TextView.class);
    target.llDsrlb = Utils.findRequiredViewAsType(source, R.id.llDsrlb, "field 'llDsrlb'", LinearLayout.class);
    target.etSite = Utils.findRequiredViewAsType(source, R.id.etSite, "field 'etSite'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.llArea, "field 'llArea'", LinearLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.llItemMore = Utils.findRequiredViewAsType(source, R.id.llItemMore, "field 'llItemMore'", LinearLayout.class);
    // ll_czfs gets a field only and no listener; the tappable view is tv_czfs below.
    target.mll_czfs = Utils.findRequiredViewAsType(source, R.id.ll_czfs, "field 'mll_czfs'", LinearLayout.class);
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mGvPic'", RecyclerView.class);
    target.mTvjjcd = Utils.findRequiredViewAsType(source, R.id.tv_jjcd, "field 'mTvjjcd'", TextView.class);
    // Here one lookup serves both the field and the click handler, so mLayoutJJcd is exactly the
    // view that forwards taps.
    view = Utils.findRequiredView(source, R.id.ll_jjcd, "field 'mLayoutJJcd' and method 'onClick'");
    target.mLayoutJJcd = Utils.castView(view, R.id.ll_jjcd, "field 'mLayoutJJcd'", LinearLayout.class);
    llJjcdView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_czfs, "field 'mTvCzfas' and method 'onClick'");
    target.mTvCzfas = Utils.castView(view, R.id.tv_czfs, "field 'mTvCzfas'", TextView.class);
    tvCzfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_source, "method 'onClick'");
    llSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    llAreaView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_dsrlb, "method 'onClick'");
    llDsrlbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_save goes through the same onClick as the pickers, so saving is told apart from them
    // only by its id.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ajlb, "method 'onClick'");
    llAjlbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back is not tied to finish() here; whether the screen closes depends on how target.onClick
    // handles ll_back.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShangbaoAddActivity target = this.target;
    // The first call nulls this.target, so a second call fails here instead of touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views; any code that uses them after unbind()
    // sees null.
    target.btnLeft = null;
    target.tvTitle = null;
    target.tvAjlb = null;
    target.llAjlb = null;
    target.tvDate = null;
    target.tvSource = null;
    target.llSource = null;
    target.etName = null;
    target.tvDsrlb = null;
    target.llDsrlb = null;
    target.etSite = null;
    target.tvArea = null;
    target.llArea = null;
    target.etDescription = null;
    target.tvMore = null;
    target.ivMore = null;
    target.llItemMore = null;
    target.mll_czfs = null;
    target.mGvPic = null;
    target.mTvjjcd = null;
    target.mLayoutJJcd = null;
    target.mTvCzfas = null;

    // Each stored view loses its listener, so it no longer holds the anonymous class, which
    // captures target.
    llSourceView.setOnClickListener(null);
    llSourceView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    llDsrlbView.setOnClickListener(null);
    llDsrlbView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llAjlbView.setOnClickListener(null);
    llAjlbView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llJjcdView.setOnClickListener(null);
    llJjcdView = null;
    tvCzfsView.setOnClickListener(null);
    tvCzfsView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
  }
}
