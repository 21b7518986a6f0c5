/*
 * Attaches the photo view of an EvidenceDetailItemAdapter image holder to iv_photo in its layout,
 * and clears it on unbind, which throws if called a second time.
 */
package com.calrira.app.zhfj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.EvidenceDetailItemAdapter.ViewHolderImage;

public class EvidenceDetailItemAdapter$ViewHolderImage_ViewBinding implements Unbinder {
  private ViewHolderImage target;

  @UiThread
  public EvidenceDetailItemAdapter$ViewHolderImage_ViewBinding(ViewHolderImage target,
      View source) {
    this.target = target;

    // Throws if the layout has no iv_photo or if that view is not an ImageView.
    target.mImgview = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mImgview'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgview = null;
  }
}
