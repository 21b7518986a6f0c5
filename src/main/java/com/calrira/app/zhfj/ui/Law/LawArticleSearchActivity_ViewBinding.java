/*
 * Wires the law-article search screen's views to LawArticleSearchActivity. The constructor looks
 * up each required view in the source tree, casts it into the activity's fields, and hooks two
 * views to the single onClick handler. The views that receive listeners are kept in this object so
 * that unbind can detach them later. A binding is built once per activity and unbound at most
 * once.
 */
package com.calrira.app.zhfj.ui.Law;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.view.FlowLayout;
import com.calrira.app.zhfj.R;

/**
 * Binds LawArticleSearchActivity's search box and its two tag layouts, and sends btn_back and
 * img_view_delete to target.onClick. unbind() undoes both.
 */
public class LawArticleSearchActivity_ViewBinding implements Unbinder {
  private LawArticleSearchActivity target;

  /**
   * Held only so that unbind can remove the listeners from these views; the activity keeps no
   * field for either of them.
   */
  private View btnBackView;
  private View imgViewDeleteView;

  public LawArticleSearchActivity_ViewBinding(LawArticleSearchActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public LawArticleSearchActivity_ViewBinding(final LawArticleSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted field name appears in that message.
    target.recyclerViewFast = Utils.findRequiredViewAsType(source, R.id.recyclerViewFast, "field 'recyclerViewFast'", FlowLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.mFlowHistory = Utils.findRequiredViewAsType(source, R.id.mFlowHistory, "field 'mFlowHistory'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the next main-thread frame, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_view_delete, "method 'onClick'");
    imgViewDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LawArticleSearchActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewFast = null;
    target.etSearch = null;
    target.mFlowHistory = null;

    // Removing the listeners releases the anonymous classes, which hold target, so the views no
    // longer keep the activity reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgViewDeleteView.setOnClickListener(null);
    imgViewDeleteView = null;
  }
}
