/*
 * Binds NewPublicNoticeActivity's view fields to views in its layout by id and routes ll_back
 * clicks to the activity's onClick. Each lookup is required and fails when the id is missing, so
 * binding must follow setContentView; unbind clears the same fields and the listener.
 */
package com.calrira.app.zhfj.ui.notice;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.view.NewWebView;

public class NewPublicNoticeActivity_ViewBinding implements Unbinder {
    private NewPublicNoticeActivity target;

    private View llBackView;

    public NewPublicNoticeActivity_ViewBinding(NewPublicNoticeActivity target) {
        // Without an explicit source view, lookups run against the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public NewPublicNoticeActivity_ViewBinding(final NewPublicNoticeActivity target, View source) {
        this.target = target;

        target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressbar'", ProgressBar.class);
        target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", Button.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.web_main, "field 'mWebview'", NewWebView.class);

        llBackView = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat taps before calling onClick.
        llBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

    }

    @Override
    public void unbind() {
        NewPublicNoticeActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressbar = null;
        target.mBtnLeft = null;
        target.mTvTitle = null;
        target.mWebview = null;

        llBackView.setOnClickListener(null);
        llBackView = null;

    }
}
