/*
 * ButterKnife-style binder for PublicNoticeActivity. The constructor finds each view by id in the
 * source view and assigns it to the activity's field, failing if a required view is absent. It
 * also routes clicks on ll_back to the activity's onClick. unbind reverses this once by nulling
 * the fields and detaching the click listener.
 */
package com.calrira.app.zhfj.ui.notice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class PublicNoticeActivity_ViewBinding implements Unbinder {
  private PublicNoticeActivity target;

  private View llBackView;

  public PublicNoticeActivity_ViewBinding(PublicNoticeActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PublicNoticeActivity_ViewBinding(final PublicNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etPubTitle = Utils.findRequiredViewAsType(source, R.id.et_pub_title, "field 'etPubTitle'", EditText.class);
    target.etPubContent = Utils.findRequiredViewAsType(source, R.id.et_pub_content, "field 'etPubContent'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mGvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one it has just handled,
    // so a double tap on back fires onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublicNoticeActivity target = this.target;
    // A second unbind throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.title = null;
    target.etPubTitle = null;
    target.etPubContent = null;
    target.tvNum = null;
    target.mGvPic = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
