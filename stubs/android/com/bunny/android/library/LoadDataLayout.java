// Stand-in for LoadDataLayout (com.bunny.android.library), which no registry here serves:
// a FrameLayout that shows either the bound view or an empty-state text.
package com.bunny.android.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadDataLayout extends FrameLayout {
    private View bindView;
    private TextView emptyView;

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view shown on success and hidden while empty. */
    public void setBindView(View view) {
        bindView = view;
    }

    public void showSuccess() {
        showContent(true);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText("暂无数据");
            emptyView.setGravity(Gravity.CENTER);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showContent(false);
    }

    private void showContent(boolean content) {
        if (emptyView != null) emptyView.setVisibility(content ? GONE : VISIBLE);
        bindView.setVisibility(content ? VISIBLE : GONE);
    }
}
