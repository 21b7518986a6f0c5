/*
 * Inflates a title-and-value row into itself. setText writes the title as text but the value only
 * as a hint.
 */
package com.calrira.app.zhfj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrira.app.zhfj.R;

/**
 * A form row of the rectification screen: a title and the value prompt beside it.
 */
public class ZlgzItemView extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvValue;

    public ZlgzItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_zlgz_item, this, true);
        tvTitle = findViewById(R.id.tv_zlgz_item_title);
        tvValue = findViewById(R.id.tv_zlgz_item_value);
    }

    public void setText(String title, String hint) {
        tvTitle.setText(title);
        // A hint shows only while the view's text is empty, so any value set or typed later
        // replaces it on screen.
        tvValue.setHint(hint);
    }
}
