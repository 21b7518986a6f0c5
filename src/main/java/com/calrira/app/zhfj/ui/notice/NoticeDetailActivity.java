/*
 * Shows one notice in detail. onCreate binds the views, reads the notice id from the "newId"
 * extra, sets up the WebView, then calls sendRequest. sendRequest asks the server for that notice
 * with the user's token. On success, the "text" HTML passes through getNewContent so that images
 * fit the screen width, and it is loaded into the WebView. The "title", "releaseDate" and
 * "releaseMan" values fill the header text views. onDestroy blanks, detaches and destroys the
 * WebView and nulls the field, which the response callback checks before loading.
 */
package com.calrira.app.zhfj.ui.notice;

import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeDetailActivity extends BaseAutoActivity {
    Button btnLeft;
    Button btnRight;
    TextView title;
    TextView tvContentTime;
    TextView tvContentName;
    TextView mTvTltle;
    LinearLayout mLayoutTop;
    WebView webView;
    PopupWindow mPopupWindow;

    private String newsId, mWebContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // Binding must come before any view use below; until it runs, webView and the header views
        // are null and the settings calls would throw.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // getExtras() returns null when the intent carries no extras, and then this line throws;
        // an absent key leaves newsId null, which is sent as the request value.
        newsId = bundle.getString("newId");

        // Only the three exact densities are matched: high gets FAR, medium gets MEDIUM, low gets
        // CLOSE, and any other value, such as 320 (xhdpi), also falls to CLOSE.
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else {
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        webView.setVerticalScrollBarEnabled(false);//不显示垂直滚动条
        // Scripts in the notice HTML do not run, so the page must render as static markup.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebChromeClient(new WebChromeClient()); //设置WebChromeClient类
        webView.getSettings().setSupportZoom(true);
        // Each load goes to the network instead of the WebView cache, so edits to a notice show on
        // the next open.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // SINGLE_COLUMN reflows content to the view width, which works together with the 100%
        // image width set in getNewContent.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setBuiltInZoomControls(true);
        // 不显示缩放控件
        webView.getSettings().setDisplayZoomControls(false);
        // 设置是否显示水平滚动条
        webView.setHorizontalScrollBarEnabled(false);// 是否显示水平滚动条
        // 设置是否显示垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        //证书校验失败时拒绝加载
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error instead of proceeding.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        //解决Android 5.0以上版本的WebView中Mixed Content的问题
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode only exists from API 21, hence the version guard; it lets
            // plain-http resources load inside an https page.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //关闭DOM storage API
        webView.getSettings().setDomStorageEnabled(false);

        // Issued last so the response can load into a WebView that is already configured.
        sendRequest();
    }

    /**
     * Reached through the click listener on ll_back that the binding class registers; other ids
     * fall to default and do nothing.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void configActionBar() {
        title.setText("信息公告详情");
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.GONE);
        btnRight.setBackgroundResource(R.drawable.icon_more);
    }

    /**
     * Inflates layout_delete into a new popup as wide as the anchor view. It is placed using the
     * anchor's screen x and the y of its bottom edge, with right gravity.
     */
    private void showSelectPop(View view) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_delete, null);

        mPopupWindow = new PopupWindow(contentView,
                view.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(view, Gravity.RIGHT, location[0], location[1] + view.getHeight());
        }
        mPopupWindow.update();
    }

    /**
     * 获取信息公告详情
     */
    private void sendRequest() {
        Map<String, String> params = new HashMap<>();
        // The token comes from the logged-in user held by the application object, so a user must
        // be set before this screen opens.
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        params.put("newsId", newsId);
        // Retrofit enqueue runs the call off the main thread and delivers onResponse or onFailure
        // on the main thread, where the views can be touched.
        client.getNews(params).enqueue(new Callback<BaseBean<Map<String, String>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Map<String, String>, Object>> call, Response<BaseBean<Map<String, String>, Object>> response) {
                BaseBean<Map<String, String>, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                // A result of 0 means success. Any other result shows the server's error text, or
                // shows nothing when that text is null.
                if (body.getResult() == 0) {
                    Map<String, String> map = body.getData();
                    mWebContent = map.get("text");
                    // A missing or empty body skips the WebView, as does a screen already left
                    // (onDestroy clears webView), but the header fields below are still filled.
                    if (!TextUtils.isEmpty(mWebContent) && webView != null) {
                        loadContent();
                    }
                    // A missing key yields null, and setText(null) leaves the view empty.
                    mTvTltle.setText(map.get("title"));
                    tvContentTime.setText(map.get("releaseDate"));
                    tvContentName.setText(map.get("releaseMan"));
                } else {
                    if (body.getError() != null) {
                        showToast(body.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Map<String, String>, Object>> call, Throwable t) {
                showToast("接口异常");
            }

        });
    }
    private void loadContent() {
        // The rewritten HTML is loaded as a UTF-8 string with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, getNewContent(mWebContent), "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // Null once a previous teardown or unbind has run. The order matters: the view is blanked,
        // its history cleared, and it is removed from its parent before destroy.
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Clearing the field makes a late response skip loadContent.
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Jsoup wraps the fragment in a full html/head/body document. Every img gets width="100%" and
     * height="auto", replacing existing values, so <img src="a.png" width="800"> becomes <img
     * src="a.png" width="100%" height="auto">. The returned string is the whole document, wrapper
     * included.
     */
    public static String getNewContent(String htmltext) {

        Document doc = Jsoup.parse(htmltext);

        Elements elements = doc.getElementsByTag("img");

        for (Element element : elements) {

            element.attr("width", "100%").attr("height", "auto");
        }

        return doc.toString();
    }
}
