/*
 * Looks up the views of EasyProgramAddActivity's layout, stores them in that activity's fields,
 * and sends clicks on seven of them to the activity's single onClick method. The constructor has
 * to run after the layout is set, because each ButterKnife Utils lookup searches under the source
 * view and throws if the id is missing or the view has the wrong type. unbind undoes the work: it
 * nulls every field that was set and takes the listener off each stored view. It may be called
 * only once per binding.
 */
package com.calrira.app.zhfj.ui.easyProgram;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class EasyProgramAddActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value here means the binding has
   * already been released.
   */
  private EasyProgramAddActivity target;

  /**
   * Each of these seven view fields keeps a view that was given a click listener, so unbind can
   * remove it later; views that are bound only to activity fields are not kept here.
   */
  private View view2131231485;

  private View view2131231451;

  private View view2131230816;

  private View view2131231486;

  private View view2131231138;

  private View view2131230821;

  private View view2131230822;

  /**
   * Binds against the window's decor view, which contains everything the activity put in with
   * setContentView.
   */
  public EasyProgramAddActivity_ViewBinding(EasyProgramAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it and passes the clicked view
   * to its onClick, which then tells the views apart by id.
   */
  public EasyProgramAddActivity_ViewBinding(final EasyProgramAddActivity target, View source) {
    this.target = target;

    View view;
    // mGvPic is filled from the view whose id is recyclerView, so the binding depends on that id
    // in the layout, not on the field's name.
    target.mGvPic = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mGvPic'", RecyclerView.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    // A view that needs both a field and a click handler is looked up once as a plain View, cast
    // to the field's type, kept for unbind and then given its listener; tvAnyou and tvDateDj
    // repeat the same four steps.
    view = Utils.findRequiredView(source, R.id.tv_date_cf, "field 'tvDateCf' and method 'onClick'");
    target.tvDateCf = Utils.castView(view, R.id.tv_date_cf, "field 'tvDateCf'", TextView.class);
    view2131231485 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etCorporation = Utils.findRequiredViewAsType(source, R.id.et_corporation, "field 'etCorporation'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_anyou, "field 'tvAnyou' and method 'onClick'");
    target.tvAnyou = Utils.castView(view, R.id.tv_anyou, "field 'tvAnyou'", TextView.class);
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRdyj = Utils.findRequiredViewAsType(source, R.id.tv_rdyj, "field 'tvRdyj'", TextView.class);
    target.tvCfyj = Utils.findRequiredViewAsType(source, R.id.tv_cfyj, "field 'tvCfyj'", TextView.class);
    target.etSite = Utils.findRequiredViewAsType(source, R.id.et_site, "field 'etSite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_date_dj, "field 'tvDateDj' and method 'onClick'");
    target.tvDateDj = Utils.castView(view, R.id.tv_date_dj, "field 'tvDateDj'", TextView.class);
    view2131231486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etJine = Utils.findRequiredViewAsType(source, R.id.et_jine, "field 'etJine'", EditText.class);
    target.etCbr = Utils.findRequiredViewAsType(source, R.id.et_cbr, "field 'etCbr'", EditText.class);
    target.etZfzh = Utils.findRequiredViewAsType(source, R.id.et_zfzh, "field 'etZfzh'", EditText.class);
    target.etPz = Utils.findRequiredViewAsType(source, R.id.et_pingz, "field 'etPz'", EditText.class);
    // layoutRadio1, layoutRadio2 and layoutGrounp are bound as fields only, with no listener;
    // reading the selected button is left to the activity.
    target.layoutRadio1 = Utils.findRequiredViewAsType(source, R.id.layout_radio_1, "field 'layoutRadio1'", RadioButton.class);
    target.layoutRadio2 = Utils.findRequiredViewAsType(source, R.id.layout_radio_2, "field 'layoutRadio2'", RadioButton.class);
    target.layoutGrounp = Utils.findRequiredViewAsType(source, R.id.layout_grounp, "field 'layoutGrounp'", RadioGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
    // ll_back, btn_search, btnm__dse and btnm__wf_address get click handling but no field, so the
    // activity sees them only as the view passed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    view2131230816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnm__dse, "method 'onClick'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnm__wf_address, "method 'onClick'");
    view2131230822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is copied into a local before the field is cleared so the activity's fields can still
   * be nulled; a second call finds null and throws.
   */
  @Override
  public void unbind() {
    EasyProgramAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views after the binding is
    // released.
    target.mGvPic = null;
    target.etNumber = null;
    target.tvDateCf = null;
    target.etName = null;
    target.etIdNumber = null;
    target.etAddress = null;
    target.etCorporation = null;
    target.etPhone = null;
    target.tvAnyou = null;
    target.tvRdyj = null;
    target.tvCfyj = null;
    target.etSite = null;
    target.tvDateDj = null;
    target.etJine = null;
    target.etCbr = null;
    target.etZfzh = null;
    target.etPz = null;
    target.layoutRadio1 = null;
    target.layoutRadio2 = null;
    target.layoutGrounp = null;
    target.tvTitle = null;
    target.btnLeft = null;

    // Each listener is removed before its view reference is dropped; otherwise the view would keep
    // holding the anonymous listener, and through it the activity.
    view2131231485.setOnClickListener(null);
    view2131231485 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131231486.setOnClickListener(null);
    view2131231486 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
  }
}
