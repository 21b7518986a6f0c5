/*
 * Binds SignMapActivity's views and click handling, and undoes it. The constructor finds four
 * required views under a root view, stores them in the activity's fields, and routes clicks on the
 * three buttons to the activity's single onClick through Butter Knife's debouncing listener. The
 * three clicked views are also kept here so that unbind can remove their listeners. unbind clears
 * the activity's fields and may run only once.
 */
package com.calrira.app.zhfj.ui.sign;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class SignMapActivity_ViewBinding implements Unbinder {
  private SignMapActivity target;

  private View btnLeftView;
  private View btnSigninView;
  private View btnFootmarkView;

  public SignMapActivity_ViewBinding(SignMapActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set or
    // the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SignMapActivity_ViewBinding(final SignMapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = Utils.castView(view, R.id.btn_left, "field 'mBtnLeft'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_signin, "field 'btnSignin' and method 'onClick'");
    target.btnSignin = Utils.castView(view, R.id.btn_signin, "field 'btnSignin'", ImageButton.class);
    btnSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_footmark, "field 'btnFootmark' and method 'onClick'");
    target.btnFootmark = Utils.castView(view, R.id.btn_footmark, "field 'btnFootmark'", ImageButton.class);
    btnFootmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignMapActivity target = this.target;
    // A second call throws here, because target is set to null before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.btnSignin = null;
    target.btnFootmark = null;

    // Listeners are removed through the views kept in this object, since the activity's fields
    // were already set to null above.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnSigninView.setOnClickListener(null);
    btnSigninView = null;
    btnFootmarkView.setOnClickListener(null);
    btnFootmarkView = null;
  }
}
