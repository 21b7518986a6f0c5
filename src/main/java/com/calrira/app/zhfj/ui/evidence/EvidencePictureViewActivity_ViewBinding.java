/*
 * Connects EvidencePictureViewActivity's annotated fields and click handler to its layout. It
 * finds the pager and badge views, then routes clicks on the badge, back and right-hand views
 * through debounced listeners to the activity's onClick. Each clickable view is kept in a field so
 * unbind can detach its listener and drop every reference; a second unbind throws.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.view.PhotoViewPager;

public class EvidencePictureViewActivity_ViewBinding implements Unbinder {
  private EvidencePictureViewActivity target;

  private View view2131230991;

  private View view2131231138;

  private View view2131231563;

  @UiThread
  public EvidencePictureViewActivity_ViewBinding(EvidencePictureViewActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvidencePictureViewActivity_ViewBinding(final EvidencePictureViewActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent or the view has the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager_photo, "field 'viewPager'", PhotoViewPager.class);
    // The badge serves both as the mTvShow field and as a click target.
    view = Utils.findRequiredView(source, R.id.ib_delete, "field 'mTvShow' and method 'onClick'");
    target.mTvShow = Utils.castView(view, R.id.ib_delete, "field 'mTvShow'", TextView.class);
    view2131230991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131231563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvidencePictureViewActivity target = this.target;
    // A second unbind fails here because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mTvShow = null;

    view2131230991.setOnClickListener(null);
    view2131230991 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131231563.setOnClickListener(null);
    view2131231563 = null;
  }
}
