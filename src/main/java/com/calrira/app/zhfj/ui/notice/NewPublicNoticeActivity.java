/*
 * Hosts a web page for adding a notice and lets that page pick or capture photos and videos.
 * onCreate configures the WebView and loads the notice URL with the user's token. When the page's
 * file input fires, the chrome client stores the pending callback and opens a bottom popup
 * offering album, camera or cancel. The album and camera paths end in onActivityResult, and cancel
 * and denial end in cancelFileChooser; each answers the stored callback and clears it. Page
 * scripts can also show a toast or close the activity with a result.
 */
package com.calrira.app.zhfj.ui.notice;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.constant.Const;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.view.NewWebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 通用webview
 */

public class NewPublicNoticeActivity extends BaseAutoActivity {
    Context mContext;
    NewWebView mWebview;
    String url = "";
    String title = "";
    TextView tvClose, mTvTitle;
    ProgressBar progressbar;
    Button mBtnLeft;

    private PopupWindow mPowChangeImg;
    /**
     * Pending single-Uri callback from openFileChooser; kept until a result, cancel or denial
     * answers it, then set back to null.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending array callback from onShowFileChooser, with the same lifecycle as uploadMessage; the
     * page's file input waits until whichever one is set receives a value.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Photo and video capture both use this request code, so onActivityResult handles them alike
     * through mCurrentPhotoPath.
     */
    private static final int REQUEST_CODE_CAMERA = 0x02;
    private static final int REQUEST_CODE_ALBUM = 0x01;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;
    private static final int REQUEST_CODE_Viedio = 0x05;
    /**
     * mCurrentPhotoPath is the file a capture app is told to write, set just before launching it;
     * mLastPhothPath is copied from it only after a successful capture result and is not cleared
     * anywhere in this class.
     */
    private String mLastPhothPath, mCurrentPhotoPath;

    private Thread mThread;
    /**
     * 1 for photo, 2 for video; remembered so the permission callback and mHandler start the right
     * capture after their asynchronous step.
     */
    private int clickSelect;
    private int isClickPicOrVie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        mContext = this;
        // Registers this activity under the key "WebActivity" in the ExitSystemTask instance.
        ExitSystemTask.getInstance().putActivity("WebActivity", this);
        // Must run before any view field is used, because the generated binding is what assigns
        // mTvTitle, mWebview, progressbar and mBtnLeft.
        ButterKnife.bind(this);
        mTvTitle.setText("新增");
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebview.getSettings().setBuiltInZoomControls(true);           //放大缩小
        mWebview.getSettings().setSupportZoom(true);         //设置是否支持变焦
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setGeolocationEnabled(true);
        mWebview.getSettings().setDomStorageEnabled(true);
        // ClipDrawable reveals the color from the left in proportion to the progress level, so the
        // bar fills as the page loads.
        Drawable progressDrawable = new ClipDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)), Gravity.LEFT, ClipDrawable.HORIZONTAL);
        progressbar.setProgressDrawable(progressDrawable);
        mWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebview.setWebViewClient(new MyWebViewClient());
        // Exposes this activity to page scripts as window.android; the methods marked
        // @JavascriptInterface, hello and jsCallAndroid, are the ones scripts can call.
        mWebview.addJavascriptInterface(this, "android");
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressbar.setProgress(newProgress);//设置进度值
                // Hidden at 100 and not made visible again anywhere here, so later navigations in
                // this WebView show no bar.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);//加载完网页进度条消失
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Stored before the popup opens; returning true tells WebView the app will answer
                // this callback itself.
                uploadMessageAboveL = filePathCallback;
                String acceptType = fileChooserParams.getAcceptTypes()[0];
                if (!TextUtils.isEmpty(acceptType)) {
                    showPopThImg(1);
                } else {
                    showPopThImg(2);
                }
                return true;
            }

            // Not part of the public WebChromeClient API, hence no @Override; older WebView
            // versions find it by name. It follows the same mode rule as onShowFileChooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                if (!"".equals(acceptType)) {
                    showPopThImg(1);
                } else {
                    showPopThImg(2);
                }
            }
        });

        mWebview.setOnScrollChangeListener(new NewWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

            }
        });


        // Built as service base URL + notice path + "?token=" + the logged-in user's token; the
        // cache mode set above makes the load skip the cache.
        String NEW_URL = Const.sServiceUrl + Const.NOTICE + "?token=" + MyApplication.sApp.getUserInfo().getToken();
        mWebview.loadUrl(NEW_URL);
    }

    /**
     * Steps back through the page's history first, closing the activity only when there is none.
     */
    public void onBackPressed() {
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    /**
     * 对网页内容进行过滤
     */
    public static String getNewContent(String htmltext) {
        // Jsoup.parse wraps the input in html, head and body when they are absent, so the returned
        // string is a whole document. Every img gets width="100%" and height="auto", replacing any
        // existing values; text without images comes back only re-serialised.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    /**
     * Receives clicks from ll_back through the generated binding, so that button behaves like the
     * system back key.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void configActionBar() {
        mBtnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * The overrides defer to the defaults; the default shouldOverrideUrlLoading returns false, so
     * links load inside this WebView rather than in a browser.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        //        当页面加载完成
        @Override
        public void onPageFinished(WebView view, String url) {
            WebSettings webSettings = view.getSettings();
            webSettings.setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
        }
    }

    //图片上传
    private void showPopThImg(final int isSelect) {
        isClickPicOrVie = isSelect;
        RelativeLayout relative_all = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_pop_camera, null);
        RelativeLayout relative_dialog = (RelativeLayout) relative_all.findViewById(R.id.relative_dialog);
        Button btn1 = (Button) relative_all.findViewById(R.id.addpic_bot_btn1);
        Button btn2 = (Button) relative_all.findViewById(R.id.addpic_bot_btn2);
        Button btn3 = (Button) relative_all.findViewById(R.id.addpic_bot_btn3);
        Button btn4 = (Button) relative_all.findViewById(R.id.addpic_bot_btn4);
        TextView tv4 = (TextView) relative_all.findViewById(R.id.line_bot_btn4);
        tv4.setVisibility(View.VISIBLE);
        btn1.setText("相册");
        btn4.setVisibility(View.GONE);
        // isSelect 1 labels the second button 相机 (camera) and 2 labels it 录制 (record);
        // chooseAlbumPic filters the album by the same value.
        if (isSelect == 1) {
            btn2.setText("相机");
            btn4.setVisibility(View.GONE);
        } else if (isSelect == 2) {
            btn2.setText("录制");
            btn4.setVisibility(View.GONE);
        }
        // The PopupWindow is created once and reused; only its content view and button listeners
        // are replaced on each call.
        if (mPowChangeImg == null) {
            mPowChangeImg = new PopupWindow(this);
            // A non-null background lets outside touches dismiss the popup on older platform
            // versions.
            mPowChangeImg.setBackgroundDrawable(new BitmapDrawable());
            mPowChangeImg.setTouchable(true);
            mPowChangeImg.setOutsideTouchable(true);
            // A touch outside dismisses the popup and answers the pending callback with null, as
            // cancel does.
            mPowChangeImg.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        cancelFileChooser();
                    }
                    // Returning false leaves the touch to PopupWindow's own handling, which
                    // dismisses it.
                    return false;
                }
            });
        }
        mPowChangeImg.setContentView(relative_all);
        mPowChangeImg.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPowChangeImg.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shown at the bottom of the window holding mWebview, full width and as tall as its
        // content.
        mPowChangeImg.showAtLocation(mWebview, Gravity.BOTTOM, 0, 0);
        mPowChangeImg.update();
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here does not answer the callback; the album's result in
                // onActivityResult does.
                chooseAlbumPic(isSelect);
                mPowChangeImg.dismiss();
            }
        });
        //拍照
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 2 maps to video capture, anything else to photo.
                if (isSelect == 2) {
                    clickSelect = 2;
                } else {
                    clickSelect = 1;
                }
                // Once a capture has succeeded, each later camera click first deletes that earlier
                // file on a worker thread; mHandler then starts the capture on the main thread
                // without the permission check below.
                if (!TextUtils.isEmpty(mLastPhothPath)) {
                    mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(mLastPhothPath);
                            file.delete();
                            mHandler.sendEmptyMessage(1);
                        }
                    });
                    mThread.start();
                } else {
                    // Without camera permission a request is sent, and onRequestPermissionsResult
                    // resumes with the stored clickSelect.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        if (clickSelect == 2) {
                            takeViedio();
                        } else {
                            takePhoto();
                        }
                    } else {
                        ActivityCompat.requestPermissions(NewPublicNoticeActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                    }
                }
                // The popup closes at once; the callback stays pending until the capture or
                // permission result arrives.
                mPowChangeImg.dismiss();
            }
        });
        //录制
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as btn2 in video mode, except that the popup is not dismissed here.
                clickSelect = 2;
                if (!TextUtils.isEmpty(mLastPhothPath)) {
                    mThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            File file = new File(mLastPhothPath);
                            file.delete();
                            mHandler.sendEmptyMessage(1);
                        }
                    });
                    mThread.start();

                } else {
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        takeViedio();
                    } else {
                        ActivityCompat.requestPermissions(NewPublicNoticeActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                    }
                }
            }
        });
        //取消
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFileChooser();
                mPowChangeImg.dismiss();
            }
        });
        // A tap on the relative_dialog view counts as cancel too.
        relative_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFileChooser();
                mPowChangeImg.dismiss();
            }
        });
    }

    /**
     * Created while the activity is constructed on the main thread, so messages run there; the
     * message content is ignored and clickSelect picks photo or video.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (clickSelect == 1) {
                takePhoto();
            } else if (clickSelect == 2) {
                takeViedio();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mThread = null;
        mHandler = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty results. No capture is started in
        // that case, and the pending callback is answered with null.
        if (grantResults == null || grantResults.length == 0) {
            cancelFileChooser();
            return;
        }
        // Only the first result is read, as a single CAMERA permission was requested.
        if (requestCode == REQUEST_CODE_PERMISSION_CAMERA) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (clickSelect == 2) {
                    takeViedio();
                } else {
                    takePhoto();
                }
            } else {
                // On denial the callback is answered first, then a dialog offers to open this
                // app's system settings page; 取消 just closes it.
                cancelFileChooser();
                new AlertDialog.Builder(mContext).setTitle("无法拍照").setMessage("您未授予拍照权限").setNegativeButton("取消", null).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).create().show();
            }
        }
    }

    /**
     * Answers a pending chooser callback with null, so the page's file input can open again.
     */
    private void cancelFileChooser() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
            uploadMessageAboveL = null;
        }
    }

    //相册选取图片
    private void chooseAlbumPic(int isSelect) {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits picks to content the app can open as a
        // stream; mode 1 filters images, any other mode videos.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (isSelect == 1) {
            intent.setType("image/*");
        } else {
            intent.setType("video/*");
        }
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

    //结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 来自拍照或相册;
        if (requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_CAMERA) {
            // With no pending callback, for example after a cancel, the result is dropped.
            if (uploadMessage == null && uploadMessageAboveL == null)
                return;
            // A cancelled or failed result answers the callbacks with null, and the OK branch
            // below is then skipped.
            if (resultCode != Activity.RESULT_OK) {
                cancelFileChooser();
            }

            if (resultCode == RESULT_OK) {
                Uri resultUri = null;
                // If the album returns no intent or the capture path is empty, resultUri stays
                // null, so the callbacks receive null or an array holding null.
                switch (requestCode) {
                    case REQUEST_CODE_ALBUM:
                        if (null != intent) {
                            resultUri = intent.getData();
                        }
                        break;
                    case REQUEST_CODE_CAMERA:
                        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                            File mediaFile = new File(mCurrentPhotoPath);
                            Uri contentUri = Uri.fromFile(mediaFile);
                            // The media scan broadcast makes the new file visible to media queries
                            // before its file Uri goes to the page.
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
                            sendBroadcast(mediaScanIntent);
                            resultUri = Uri.fromFile(mediaFile);
                            // Remembered so the next camera click deletes this file before
                            // capturing again.
                            mLastPhothPath = mCurrentPhotoPath;
                        }
                        break;
                }

                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(resultUri);
                    uploadMessage = null;
                }

                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{resultUri});
                    uploadMessageAboveL = null;
                }
            }
        }
    }

    //拍照
    private void takePhoto() {
        // The file name is the local time to the second plus .jpg, inside a temp folder at the
        // external storage root, which is created if missing.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = timeStampFormat.format(new Date());
        filename += ".jpg";
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/temp");
        if (!dir.exists())
            dir.mkdirs();
        StringBuilder imagePath = new StringBuilder();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File output = new File(dir, filename);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openCameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(NewPublicNoticeActivity.this, getPackageName() + ".fileprovider", new File(dir, filename));
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, filename)));
        }
        // Absolute path saved for onActivityResult, which builds the page's Uri from this file
        // rather than from the result intent.
        mCurrentPhotoPath = output.getAbsolutePath();
        startActivityForResult(openCameraIntent, REQUEST_CODE_CAMERA);
    }

    //录制
    private void takeViedio() {
        // Same as takePhoto but records an .mp4 through ACTION_VIDEO_CAPTURE, sharing
        // REQUEST_CODE_CAMERA and mCurrentPhotoPath.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String filename = timeStampFormat.format(new Date());
        filename += ".mp4";
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/temp");
        if (!dir.exists())
            dir.mkdirs();
        StringBuilder imagePath = new StringBuilder();
        Intent openCameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        //指定存储路径
        File output = new File(dir, filename);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openCameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(NewPublicNoticeActivity.this, getPackageName() + ".fileprovider", new File(dir, filename));
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, filename)));

        }
        mCurrentPhotoPath = output.getAbsolutePath();
        startActivityForResult(openCameraIntent, REQUEST_CODE_CAMERA);
    }

    /**
     * Lets page scripts show msg as a short toast through window.android.hello.
     */
    @JavascriptInterface
    public void hello(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    //通过JS调用安卓的方法，带回code并关闭页面
    public void jsCallAndroid() {
        // Hands the "code" extra this activity was started with back to the caller under result
        // code 12, then closes; the extra is null if the caller gave none.
        Intent intent = new Intent();
        intent.putExtra("code", getIntent().getStringExtra("code"));
        setResult(12, intent);
        finish();
    }

}
