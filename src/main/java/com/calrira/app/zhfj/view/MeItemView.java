/*
 * Builds one Me-tab row by inflating its layout into itself at construction and caching the icon,
 * title and hint views. Callers then fill all three with one setText call.
 */
package com.calrira.app.zhfj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrira.app.zhfj.R;

/**
 * A row of the Me tab: icon, title, a hint on the right and an arrow.
 */
public class MeItemView extends LinearLayout {

    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvHint;

    public MeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // With attachToRoot true, the layout's children go directly inside this LinearLayout, so
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_me_item, this, true);
        ivIcon = findViewById(R.id.iv_me_item_icon);
        tvTitle = findViewById(R.id.tv_me_item_title);
        tvHint = findViewById(R.id.tv_me_item_hint);
    }

    public void setText(int iconRes, String title, String hint) {
        ivIcon.setImageResource(iconRes);
        tvTitle.setText(title);
        tvHint.setText(hint);
    }
}
