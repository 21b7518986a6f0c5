/*
 * Shows a titleless version prompt built from the arguments that newInstance saved, so the title
 * and notes survive the fragment being re-created. Both buttons dismiss first. The host activity
 * must implement IDoConfirm, or the cast on confirm fails.
 */
package com.calrira.app.zhfj.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calrira.app.zhfj.R;

import java.util.ArrayList;

/**
 * New-version prompt: a title, the version's notes one a line, and 以后再说 / 立即更新. Confirming
 * calls the host activity's IDoConfirm.doConfirm().
 */
public class VersionPromptFragment extends DialogFragment {

    public interface IDoConfirm {
        void doConfirm();
    }

    /**
     * Keeps the values in the arguments Bundle rather than in fields, because the framework
     * re-creates a fragment with its arguments through the no-argument constructor.
     */
    public static VersionPromptFragment newInstance(String title, ArrayList<String> lines) {
        VersionPromptFragment fragment = new VersionPromptFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putStringArrayList("lines", lines);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog exists here but has no content yet, so the no-title feature can still be
        // requested.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_version_prompt, container, false);
        ((TextView) view.findViewById(R.id.tv_version_title)).setText(getArguments().getString("title"));
        ArrayList<String> lines = getArguments().getStringArrayList("lines");
        // A null list leaves the content view as the layout defines it; e.g. ["a", "b"] shows as
        // two lines.
        if (lines != null) {
            ((TextView) view.findViewById(R.id.tv_version_content)).setText(TextUtils.join("\n", lines));
        }
        view.findViewById(R.id.btn_version_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_version_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ((IDoConfirm) getActivity()).doConfirm();
            }
        });
        return view;
    }
}
