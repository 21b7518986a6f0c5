/*
 * Binds NoticeDetailActivity's views by id. The one-argument constructor uses the activity's decor
 * view as the search root. The second looks up each required view, assigns it to the matching
 * activity field, and routes debounced clicks on ll_back to the activity's onClick. unbind nulls
 * every assigned field and clears the click listener; a second call throws because the target is
 * already cleared.
 */
package com.calrira.app.zhfj.ui.notice;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {

    private NoticeDetailActivity target;

    /**
     * Held so that unbind can remove the click listener it set.
     */
    private View llBackView;

    public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view is not the named
        // type, so a layout change that drops any of these ids fails at bind time.
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
        target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvContentTime = Utils.findRequiredViewAsType(source, R.id.tv_content_time, "field 'tvContentTime'", TextView.class);
        target.tvContentName = Utils.findRequiredViewAsType(source, R.id.tv_content_name, "field 'tvContentName'", TextView.class);
        target.mTvTltle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTltle'", TextView.class);
        target.mLayoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'mLayoutTop'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        llBackView = view;
        // The debouncing listener filters out rapid repeated clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btnLeft = null;
        target.btnRight = null;
        target.title = null;
        target.tvContentTime = null;
        target.tvContentName = null;
        target.mTvTltle = null;
        target.mLayoutTop = null;
        // Clears the activity's webView field, so NoticeDetailActivity.onDestroy skips its WebView
        // teardown when unbind runs first.
        target.webView = null;

        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
