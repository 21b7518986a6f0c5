/*
 * The constructor sets the title and fills the radio group from type, with the first option
 * checked. onClick reports through mListener, passing the checked option's text when the left
 * button is pressed. Neither button dismisses the dialog itself.
 */
package com.calrira.app.zhfj.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calrira.app.zhfj.R;

/**
 * Pick-one dialog for an event: type 0 offers the transfer types (转批), any other type the
 * closing opinions (结案). The left button hands on the picked text, the right one cancels.
 */
public class ListDialog extends Dialog implements View.OnClickListener {

    public interface OnDialogListener {
        void onLeftClick(String content);

        void onRightClick();
    }

    private static final String[] TRANSFER = {"转立案处理", "转简易程序", "转其他部门"};
    private static final String[] CLOSE = {"已整改到位", "情况不属实", "已移交处理"};

    private final RadioGroup rgOptions;
    private final View btnLeft;
    private OnDialogListener mListener;

    public ListDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_list);
        ((TextView) findViewById(R.id.tv_list_title)).setText(type == 0 ? "请选择转批类型" : "请选择结案意见");
        rgOptions = findViewById(R.id.rg_list_options);
        String[] options = type == 0 ? TRANSFER : CLOSE;
        for (int i = 0; i < options.length; i++) {
            RadioButton rb = new RadioButton(context);
            // Each button needs a unique id for the RadioGroup to track and check it.
            rb.setId(View.generateViewId());
            rb.setText(options[i]);
            rb.setPadding(10, 20, 10, 20);
            rgOptions.addView(rb);
            // The first option starts checked, and tapping cannot uncheck a button in a
            // RadioGroup, so a checked id is present whenever the left button is pressed.
            if (i == 0) {
                rgOptions.check(rb.getId());
            }
        }
        btnLeft = findViewById(R.id.btn_list_left);
        btnLeft.setOnClickListener(this);
        findViewById(R.id.btn_list_right).setOnClickListener(this);
    }

    /**
     * Must be set before either button is clicked, since onClick calls it directly.
     */
    public void setmListener(OnDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Compared by identity; the only other view given this listener is btn_list_right.
        if (v == btnLeft) {
            RadioButton rb = findViewById(rgOptions.getCheckedRadioButtonId());
            mListener.onLeftClick(rb.getText().toString());
        } else {
            mListener.onRightClick();
        }
    }
}
