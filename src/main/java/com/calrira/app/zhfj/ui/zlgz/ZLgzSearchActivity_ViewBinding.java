/*
 * Links ZLgzSearchActivity's annotated fields and its back-row click handler to views in the
 * activity's layout, and undoes that link in unbind. The constructor looks up each view by id and
 * fails if one is absent or of the wrong type. It keeps the back row in viewBack so that unbind
 * can detach its listener.
 */
package com.calrira.app.zhfj.ui.zlgz;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class ZLgzSearchActivity_ViewBinding implements Unbinder {
  private ZLgzSearchActivity target;

  private View viewBack;

  @UiThread
  public ZLgzSearchActivity_ViewBinding(ZLgzSearchActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZLgzSearchActivity_ViewBinding(final ZLgzSearchActivity target, View source) {
    this.target = target;

    View view;
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etAnjh = Utils.findRequiredViewAsType(source, R.id.et_anjh, "field 'etAnjh'", EditText.class);
    target.etDsr = Utils.findRequiredViewAsType(source, R.id.et_dsr, "field 'etDsr'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener forwards the tap to onClick and filters out near-simultaneous repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZLgzSearchActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeft = null;
    target.title = null;
    target.tvTime = null;
    target.etAnjh = null;
    target.etDsr = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
