/*
 * Builds a titleless dialog whose cancel button shows only for TWO_BUTTON, and sends each button
 * tap to one listener. Unlike the consent dialog, it keeps Dialog's default and stays cancelable.
 */
package com.calrira.app.zhfj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.calrira.app.zhfj.R;

/**
 * Message dialog with one or two buttons. The first label goes with onConfirm, the second with
 * onCancle; a one-button dialog has only the first.
 */
public class XXYYDialog extends Dialog implements View.OnClickListener {

    public enum DialogType { ONE_BUTTON, TWO_BUTTON }

    public interface OnDialogListener {
        void onConfirm();

        void onCancle();
    }

    private final TextView tvDesc;
    private final TextView btnConfirm;
    private final TextView btnCancel;
    private OnDialogListener mListener;

    public XXYYDialog(Context context, DialogType type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_xxyy);
        tvDesc = findViewById(R.id.tv_dialog_desc);
        btnConfirm = findViewById(R.id.btn_dialog_confirm);
        btnCancel = findViewById(R.id.btn_dialog_cancel);
        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // GONE also removes the button's space, so in ONE_BUTTON the confirm button lays out alone
        // and the one-argument setText is enough.
        btnCancel.setVisibility(type == DialogType.TWO_BUTTON ? View.VISIBLE : View.GONE);
    }

    public void setDesc(String desc) {
        tvDesc.setText(desc);
    }

    /**
     * Leaves the cancel label untouched, since a hidden button needs none.
     */
    public void setText(String confirm) {
        btnConfirm.setText(confirm);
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
        } else {
            mListener.onCancle();
        }
    }
}
