/*
 * Builds a titleless, non-cancelable dialog from its layout and wires both buttons and both links
 * to this one click handler, which routes each tap to the matching listener method. Callers set
 * the description, the labels and the listener before the first tap, because onClick calls the
 * listener with no check.
 */
package com.calrira.app.zhfj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calrira.app.zhfj.R;

/**
 * Consent dialog: a description, links to the user agreement and the privacy policy, and two
 * buttons. The first label goes with onConfirm, the second with onCancle. Back does not close it.
 */
public class TipDialog extends Dialog implements View.OnClickListener {

    public enum DialogType { TIPTWO }

    public interface OnDialogListener {
        void onConfirm();

        void onCancle();

        void onAgreement();

        void onPrivacy();
    }

    private final TextView tvDesc;
    private final TextView btnConfirm;
    private final TextView btnCancel;
    private final TextView tvAgreement;
    private final TextView tvPrivacy;
    private OnDialogListener mListener;

    public TipDialog(Context context, DialogType type) {
        super(context);
        // This must come before setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        // With cancelable false, neither Back nor a touch outside dismisses it, so it stays up
        // until code calls dismiss.
        setCancelable(false);
        tvDesc = findViewById(R.id.tv_tip_desc);
        btnConfirm = findViewById(R.id.btn_tip_confirm);
        btnCancel = findViewById(R.id.btn_tip_cancel);
        tvAgreement = findViewById(R.id.tv_tip_agreement);
        tvPrivacy = findViewById(R.id.tv_tip_privacy);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvAgreement.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
    }

    public void setDesc(int resId) {
        tvDesc.setText(resId);
    }

    public void setText(String confirm, String cancel) {
        btnConfirm.setText(confirm);
        btnCancel.setText(cancel);
    }

    public void setOnDialogLister(OnDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnConfirm) {
            mListener.onConfirm();
        } else if (v == btnCancel) {
            mListener.onCancle();
        } else if (v == tvAgreement) {
            mListener.onAgreement();
        } else {
            mListener.onPrivacy();
        }
    }
}
