/*
 * Web page screen. onCreate enables JavaScript, keeps link navigation inside the WebView, and
 * loads the pageUrl address when it is not empty. configActionBar later puts pageTitle in the top
 * bar. Back walks the page history before closing the screen.
 */
package com.calrira.app.zhfj;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 网页：加载 extra "url"，标题为 extra "title"。WebViewActivity 与 ChaxunWebActivity 只换地址和标题。
 */
public class WebActivity extends BaseAutoActivity {
    /**
     * Protected so subclasses can use the page view once onCreate has found it.
     */
    protected WebView webView;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        tvTitle = findViewById(R.id.title);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // pageUrl is called inside this onCreate, so an override cannot rely on fields that a
        // subclass sets after super.onCreate; an empty result leaves the page blank.
        String url = pageUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }

    protected String pageTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void configActionBar() {
        tvTitle.setText(pageTitle());
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and only closes the screen from the first
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
