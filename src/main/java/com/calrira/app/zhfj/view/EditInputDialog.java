/*
 * newInstance stores the description in the fragment arguments, and onCreateView shows it as the
 * input hint. Cancel only dismisses; confirm dismisses, then passes the trimmed text to the host
 * activity.
 */
package com.calrira.app.zhfj.view;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.calrira.app.zhfj.R;

/**
 * Text input dialog (framework DialogFragment). The given description is the input's hint; 确定
 * hands the text to the host activity, which implements UrlChangeListener.
 */
public class EditInputDialog extends DialogFragment {

    public interface UrlChangeListener {
        void doChange(String text);
    }

    /**
     * Kept in the arguments rather than a field, so the framework restores it when it recreates
     * the fragment.
     */
    public static EditInputDialog newInstance(String description) {
        EditInputDialog dialog = new EditInputDialog();
        Bundle args = new Bundle();
        args.putString("description", description);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog's title bar; it must be requested before the content view is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_edit_input, container, false);
        final EditText etInput = view.findViewById(R.id.et_input_content);
        etInput.setHint(getArguments().getString("description"));
        view.findViewById(R.id.btn_input_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_input_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so "  abc " arrives as "abc". A host that does not
                // implement UrlChangeListener gets a ClassCastException here.
                dismiss();
                ((UrlChangeListener) getActivity()).doChange(etInput.getText().toString().trim());
            }
        });
        return view;
    }
}
