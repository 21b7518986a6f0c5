/*
 * Connects an EvidenceUpActivity to the views of its layout and later releases them, as a
 * ButterKnife Unbinder. The constructor looks up each view by id and stores it in the matching
 * activity field. For five clickable views it also installs a listener that forwards the tap to
 * the activity's onClick, and it keeps those five views in its own fields. unbind must run after
 * binding and at most once: it clears every activity field and detaches the five listeners, so the
 * activity holds no references to views after they are gone.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class EvidenceUpActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private EvidenceUpActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; the four View fields below
   * serve the same purpose for the other clickable views.
   */
  private View view7f0903e5;

  private View view7f0902c8;

  private View view7f090510;

  private View view7f0904f8;

  private View view7f0902fe;

  @UiThread
  public EvidenceUpActivity_ViewBinding(EvidenceUpActivity target) {
    // Binds against the window's decor view, so every id must be found somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvidenceUpActivity_ViewBinding(final EvidenceUpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent from source or the view is not
    // of the given class, so a layout change that drops or retypes one of these views breaks the
    // screen when it opens, not later.
    target.tvLeftMe = Utils.findRequiredViewAsType(source, R.id.tv_left_me, "field 'tvLeftMe'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view7f0903e5 = view;
    // The debouncing listener filters repeated taps before calling the activity's onClick with the
    // tapped view, and onClick tells the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.btnRight2 = Utils.findRequiredViewAsType(source, R.id.btn_right2, "field 'btnRight2'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    // The field name and the id differ here, and also for mtvZjName, mLayoutSrach, mLAyouName,
    // mEtZjss and mEdBz below, so match them by id when changing the layout.
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.re_view_pic, "field 'mGvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.aj_h_right, "field 'ajHRight' and method 'onClick'");
    target.ajHRight = Utils.castView(view, R.id.aj_h_right, "field 'ajHRight'", Button.class);
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvItemLeftName = Utils.findRequiredViewAsType(source, R.id.tv_item_left_name, "field 'tvItemLeftName'", TextView.class);
    // Although the id starts with tv, the view must be an EditText for this lookup to succeed.
    target.tvAnjH = Utils.findRequiredViewAsType(source, R.id.tv_anj_h, "field 'tvAnjH'", EditText.class);
    target.etPubTitle = Utils.findRequiredViewAsType(source, R.id.et_pub_title, "field 'etPubTitle'", EditText.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvItemLeft = Utils.findRequiredViewAsType(source, R.id.tv_item_left, "field 'tvItemLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_right, "field 'tvItemRight' and method 'onClick'");
    target.tvItemRight = Utils.castView(view, R.id.tv_item_right, "field 'tvItemRight'", TextView.class);
    view7f090510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRight1 = Utils.findRequiredViewAsType(source, R.id.img_right_1, "field 'imgRight1'", ImageView.class);
    target.tvItemLeft2 = Utils.findRequiredViewAsType(source, R.id.tv_item_left_2, "field 'tvItemLeft2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_right_jd, "field 'tvItemRightJd' and method 'onClick'");
    target.tvItemRightJd = Utils.castView(view, R.id.tv_item_right_jd, "field 'tvItemRightJd'", TextView.class);
    view7f0904f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f0902fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mtvZjName = Utils.findRequiredViewAsType(source, R.id.tv_item_right_name, "field 'mtvZjName'", EditText.class);
    target.mLayoutJd = Utils.findRequiredViewAsType(source, R.id.layout_item_right_jd, "field 'mLayoutJd'", RelativeLayout.class);
    target.mLayoutSrach = Utils.findRequiredViewAsType(source, R.id.layout_aj_h_right, "field 'mLayoutSrach'", RelativeLayout.class);
    target.mLAyouName = Utils.findRequiredViewAsType(source, R.id.layout_item_right_name, "field 'mLAyouName'", RelativeLayout.class);
    target.mEtZjss = Utils.findRequiredViewAsType(source, R.id.tv_item_right_zjss, "field 'mEtZjss'", EditText.class);
    target.mEdBz = Utils.findRequiredViewAsType(source, R.id.tv_item_right_beiz, "field 'mEdBz'", EditText.class);
  }

  /**
   * Throws IllegalStateException on a second call; target is cleared before the fields, so any
   * later call hits that check.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvidenceUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftMe = null;
    target.btnLeft = null;
    target.tvLeft = null;
    target.llBack = null;
    target.title = null;
    target.btnRight2 = null;
    target.btnRight = null;
    target.tvRight = null;
    target.llRight = null;
    target.mGvPic = null;
    target.ajHRight = null;
    target.tvItemLeftName = null;
    target.tvAnjH = null;
    target.etPubTitle = null;
    target.imgRight = null;
    target.tvItemLeft = null;
    target.tvItemRight = null;
    target.imgRight1 = null;
    target.tvItemLeft2 = null;
    target.tvItemRightJd = null;
    target.btnSave = null;
    target.mtvZjName = null;
    target.mLayoutJd = null;
    target.mLayoutSrach = null;
    target.mLAyouName = null;
    target.mEtZjss = null;
    target.mEdBz = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view7f0903e5.setOnClickListener(null);
    view7f0903e5 = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f090510.setOnClickListener(null);
    view7f090510 = null;
    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
    view7f0902fe.setOnClickListener(null);
    view7f0902fe = null;
  }
}
