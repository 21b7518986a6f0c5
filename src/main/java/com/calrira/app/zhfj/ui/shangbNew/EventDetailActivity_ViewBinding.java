/*
 * ButterKnife-style binder for EventDetailActivity. It assigns the activity's four view fields
 * from the source view, failing if a required view is missing, and routes ll_back clicks to
 * onClick. unbind clears the fields and the listener, and may run only once.
 */
package com.calrira.app.zhfj.ui.shangbNew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  private View llBackView;

  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    // The decor view serves as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.reView1 = Utils.findRequiredViewAsType(source, R.id.re_view_1, "field 'reView1'", RecyclerView.class);
    target.recyclPic = Utils.findRequiredViewAsType(source, R.id.re_view_pic, "field 'recyclPic'", RecyclerView.class);
    // The "method 'onClick'" text is only used in the error message if ll_back is not found.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // Debounced, so rapid repeat taps on back trigger one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventDetailActivity target = this.target;
    // Calling unbind again after bindings are cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.title = null;
    target.reView1 = null;
    target.recyclPic = null;

    // Clearing the listener releases its captured reference to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
