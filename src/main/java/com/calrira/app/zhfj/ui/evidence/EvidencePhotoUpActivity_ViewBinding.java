/*
 * Looks up eight views of the activity by id, stores them in its fields, and routes taps on the
 * done button and the back area to target.onClick, which tells them apart by view id. Each tap
 * goes through its own debouncing listener. The constructor needs the activity's content view to
 * be set already, because the lookups search that view tree. unbind() clears the fields and the
 * listeners once and refuses any later call.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

/**
 * Binds EvidencePhotoUpActivity's views and sends ll_back and the done button to
 * target.onClick. unbind() undoes both.
 */
public class EvidencePhotoUpActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null here marks the binding as already released.
   */
  private EvidencePhotoUpActivity target;

  /**
   * Kept because ll_back has no field on the activity, so without this reference unbind() could
   * not reach that view to remove its listener.
   */
  private View llBackView;
  private View btnWcView;

  public EvidencePhotoUpActivity_ViewBinding(EvidencePhotoUpActivity target) {
    // Searches from the window's decor view, so the whole activity layout is in scope for every
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  public EvidencePhotoUpActivity_ViewBinding(final EvidencePhotoUpActivity target, View source) {
    this.target = target;

    View view;
    target.recyPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'recyPhoto'", RecyclerView.class);
    target.layoutBootopm = Utils.findRequiredViewAsType(source, R.id.layout_bootopm, "field 'layoutBootopm'", RelativeLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    // One lookup serves both the field and the click handler, so mBtnWc is the same view that
    // forwards taps. The description string names both in the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.btn_wc, "field 'mBtnWc' and method 'onClick'");
    target.mBtnWc = Utils.castView(view, R.id.btn_wc, "field 'mBtnWc'", Button.class);
    btnWcView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'mTvtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvidencePhotoUpActivity target = this.target;
    // The first call nulls this.target before clearing anything else, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyPhoto = null;
    target.layoutBootopm = null;
    target.tvLeft = null;
    target.btnLeft = null;
    target.mBtnWc = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvtitle = null;

    // Removing each listener drops the view's link to the anonymous class, which captures target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btnWcView.setOnClickListener(null);
    btnWcView = null;
  }
}
