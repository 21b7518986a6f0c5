/*
 * Connects AllPhotoActivity's views to its fields and its click handler. Two views, btn_wc and
 * tv_top_type, are found once and used for both a field and a listener. img_close gets a listener
 * but no field, and the two photo lists get fields but no listener. unbind clears the four fields
 * first and then the three listeners.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

/**
 * Binds AllPhotoActivity's photo grid, its strip of picked photos and the album and done
 * buttons, and sends btn_wc, img_close and tv_top_type to target.onClick. The fields
 * layoutBootom and mAllTop are never used and stay unbound. unbind() undoes both.
 */
public class AllPhotoActivity_ViewBinding implements Unbinder {
  private AllPhotoActivity target;

  private View btnWcView;
  private View imgCloseView;
  private View tvTopTypeView;

  public AllPhotoActivity_ViewBinding(AllPhotoActivity target) {
    // Searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AllPhotoActivity_ViewBinding(final AllPhotoActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup gives the view to both the field and the listener. castView then checks its
    // type against Button and throws if it doesn't match.
    view = Utils.findRequiredView(source, R.id.btn_wc, "field 'btnWc' and method 'onClick'");
    target.btnWc = Utils.castView(view, R.id.btn_wc, "field 'btnWc'", Button.class);
    btnWcView = view;
    // The debouncing listener lets only the first of several clicks in the same frame through to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyPhoto = Utils.findRequiredViewAsType(source, R.id.recy_photo, "field 'recyPhoto'", RecyclerView.class);
    target.recyPhotoBottom = Utils.findRequiredViewAsType(source, R.id.recy_photo_bottom, "field 'recyPhotoBottom'", RecyclerView.class);
    // Found as a plain View for the listener, then cast to TextView for the field. A view of any
    // other class fails here with the quoted field name in the message.
    view = Utils.findRequiredView(source, R.id.tv_top_type, "field 'tvTopType' and method 'onClick'");
    target.tvTopType = Utils.castView(view, R.id.tv_top_type, "field 'tvTopType'", TextView.class);
    tvTopTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field receives this view; only the saved reference is kept, so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllPhotoActivity target = this.target;
    // Nulling target first means a repeated unbind throws here rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnWc = null;
    target.recyPhoto = null;
    target.recyPhotoBottom = null;
    target.tvTopType = null;

    // The listeners capture target, so detaching them lets the activity be freed even while these
    // views are still held elsewhere.
    btnWcView.setOnClickListener(null);
    btnWcView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvTopTypeView.setOnClickListener(null);
    tvTopTypeView = null;
  }
}
