/*
 * Binds the views of the ShenpiOptionActivity layout into the activity's fields and sends clicks
 * on six of them to the activity's one onClick method, then undoes both in unbind. The constructor
 * looks up each view by id and fails if any is missing or has the wrong type. It keeps the
 * clickable views in its own fields so unbind can detach their listeners later. unbind is valid
 * once per binding, and a second call throws.
 */
package com.calrira.app.zhfj.ui.shenpi;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class ShenpiOptionActivity_ViewBinding implements Unbinder {
  private ShenpiOptionActivity target;

  private View tvDatatimeView;
  private View llTbView;
  private View llBackView;
  private View llSuggestionView;
  private View llAgreeView;
  private View llDisagreeView;

  public ShenpiOptionActivity_ViewBinding(ShenpiOptionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShenpiOptionActivity_ViewBinding(final ShenpiOptionActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.etSuggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'etSuggestion'", EditText.class);
    target.etFzr = Utils.findRequiredViewAsType(source, R.id.et_fzr, "field 'etFzr'", EditText.class);
    // findRequiredView throws when the id is absent; the quoted description only feeds that error
    // message.
    View view = Utils.findRequiredView(source, R.id.tv_datetime, "field 'tvDatatime' and method 'onClick'");
    target.tvDatatime = Utils.castView(view, R.id.tv_datetime, "field 'tvDatatime'", TextView.class);
    tvDatatimeView = view;
    // The debouncing listener drops a click that arrives while an earlier click from any such
    // listener is still pending, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tbdx, "field 'llTb' and method 'onClick'");
    target.llTb = Utils.castView(view, R.id.ll_tbdx, "field 'llTb'", LinearLayout.class);
    llTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTb = Utils.findRequiredViewAsType(source, R.id.tv_tbdx, "field 'tvTb'", TextView.class);
    target.mLLOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'mLLOption'", LinearLayout.class);
    target.mLayoutTB = Utils.findRequiredViewAsType(source, R.id.layout_tbdx, "field 'mLayoutTB'", RelativeLayout.class);
    // ll_back and the three views after it are bound for clicks only, so the local field is the
    // sole reference kept for detaching their listeners.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_suggestion, "method 'onClick'");
    llSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
    llAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_disagree, "method 'onClick'");
    llDisagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShenpiOptionActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind fails here rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnLeft = null;
    target.etSuggestion = null;
    target.etFzr = null;
    target.tvDatatime = null;
    target.llTb = null;
    target.tvTb = null;
    target.mLLOption = null;
    target.mLayoutTB = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable.
    tvDatatimeView.setOnClickListener(null);
    tvDatatimeView = null;
    llTbView.setOnClickListener(null);
    llTbView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llSuggestionView.setOnClickListener(null);
    llSuggestionView = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
    llDisagreeView.setOnClickListener(null);
    llDisagreeView = null;
  }
}
