/*
 * Sorts each scroll of the web view into page end, page top or an ordinary scroll, and reports it
 * to the one listener.
 */
package com.calrira.app.zhfj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scrolling, and when the page's top or end is reached.
 */
public class NewWebView extends WebView {

    public interface OnScrollChangeListener {
        void onPageEnd(int l, int t, int oldl, int oldt);

        void onPageTop(int l, int t, int oldl, int oldt);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private OnScrollChangeListener mListener;

    public NewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // getContentHeight is in CSS pixels, and scaling by density matches the pixel offset t;
        // e.g. 1000 at density 2 gives 2000.
        float contentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
        // This is checked before the top case, so a page no taller than the view reports end even
        // at t 0.
        if (t + getHeight() >= contentHeight) {
            mListener.onPageEnd(l, t, oldl, oldt);
        } else if (t == 0) {
            mListener.onPageTop(l, t, oldl, oldt);
        } else {
            mListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
