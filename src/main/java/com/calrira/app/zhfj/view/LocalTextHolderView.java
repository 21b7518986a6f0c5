/*
 * Shows one notice map on a banner page by writing its title entry into a single text view.
 */
package com.calrira.app.zhfj.view;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.calrira.app.zhfj.R;

import java.util.Map;

/**
 * One page of the home notice marquee: shows the notice's title.
 */
public class LocalTextHolderView extends Holder<Map<String, String>> {

    /**
     * Set only in initView, so updateUI needs initView to have run on this holder first.
     */
    private TextView tvText;

    public LocalTextHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        tvText = itemView.findViewById(R.id.tv_local_text);
    }

    @Override
    public void updateUI(Map<String, String> data) {
        tvText.setText(data.get("title"));
    }
}
