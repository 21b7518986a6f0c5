/*
 * Hosts the app's four bottom-tab screens, swapping a fragment into one container and keeping the
 * shown tab's index in preFragment so the top bar's title and buttons match it. On start it asks
 * for camera, location and storage permissions. Once all are granted, it reads the camera's
 * preferred video size for call options and then asks the server for the latest version. A higher
 * version code opens a prompt, and confirming it downloads the package with a progress
 * notification and opens the installer only when the signature matches the installed app. As an
 * observer it refreshes home data and the approval badge. It logs out when the chat account signs
 * in elsewhere, and on destroy it reports status and detaches its listeners.
 */
package com.calrira.app.zhfj;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.HomeBean;
import com.calrira.app.zhfj.bean.UserBean;
import com.calrira.app.zhfj.bean.VersionBean;
import com.calrira.app.zhfj.jPush.TagAliasOperatorHelper;
import com.calrira.app.zhfj.ui.me.MeFragment;
import com.calrira.app.zhfj.ui.shangbao.ShangbaoFragment;
import com.calrira.app.zhfj.ui.shenpi.ShenpiFragment;
import com.calrira.app.zhfj.utill.CommonTools;
import com.calrira.app.zhfj.utill.ConcreteSubject;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.utill.Observer;
import com.calrira.app.zhfj.utill.SDCardUtils;
import com.calrira.app.zhfj.utill.UnreadMsgUtil;
import com.calrira.app.zhfj.view.VersionPromptFragment;
import com.calrira.app.zhfj.webservice.HttpManager;
import com.calrira.app.zhfj.webservice.WebAPI;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseAutoActivity implements VersionPromptFragment.IDoConfirm, Observer {

    BottomNavigationView navigation;
    TextView tvTitle;
    Button btnLeft;
    Button btnRight;
    TextView mTvLeft;
    View badge;
    /**
     * Index of the tab on screen: 0 home, 1 approval, 2 report, 3 me. Each tab handler compares
     * against it to skip a reselect and to pick the slide direction, then overwrites it.
     */
    int preFragment;
    LinearLayout topbar;
    /**
     * Stays null until addTabBadge inflates the badge, so setBNV_Badge checks it before use.
     */
    private TextView mTvMainHomeMsg;
    /**
     * Time of the last back press in milliseconds. It starts at zero, so the first press always
     * gives a gap over 2000 and shows the hint.
     */
    private long mExitTime;

    public int numSp;

    public int getNumSp() {
        return numSp;
    }

    public void setNumSp(int numSp) {
        this.numSp = numSp;
    }

    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Created on the first successful version response and reused afterwards. vertionUpdate and
     * downLoadApk read it, so both rely on that response having arrived.
     */
    VersionBean versionInfo;
    ConcreteSubject concreteSubject;
    /**
     * A single instance, so the exact object registered in onCreate can be removed again in
     * onDestroy.
     */
    private final MyConnectionListener connectionListener = new MyConnectionListener();

    private static final int MY_PERMISSION_REQUEST_CODE = 0;

    /**
     * Built by vertionUpdate before the prompt is shown. The download target and the file opened
     * after completion both come from it.
     */
    String downloadPath;

    /**
     * Created in notificationInit, which must run before any progress message reaches the handler.
     */
    private Notification mNotification;
    private NotificationManager mNotificationManager;
    /**
     * Created with the activity on the main thread, so download callbacks funnel UI work through
     * it. A message with what 0 carries a percent in arg1. That percent is written into the custom
     * view's text and progress bar (max 100), and notification id 0 is reposted.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0) {
                mNotification.contentView.setTextViewText(R.id.content_view_text, msg.arg1 + "%");
                mNotification.contentView.setProgressBar(R.id.content_view_progress, 100,
                        msg.arg1, false);
                mNotificationManager.notify(0, mNotification);
            }
        }

        ;
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and the views bound before initView and initFragments touch
        // navigation and its menu view.
        setContentView(R.layout.activity_main);
        ExitSystemTask.getInstance().putActivity("MainActivity", this);
        ButterKnife.bind(this);
        initView();

        initFragments();

        concreteSubject = ConcreteSubject.getInstance();
        // Paired with detach in onDestroy, so the subject never calls back into a destroyed
        // activity.
        concreteSubject.attach(this);

        EMClient.getInstance().addConnectionListener(connectionListener);

        Log.v("Build.MANUFACTURER", Build.MANUFACTURER);//Android6.0运行时权限
        // Checks camera, fine location and coarse location one at a time. If the system says a
        // rationale should be shown for any of them, a warning dialog appears and onCreate returns
        // early, skipping the RxPermissions request and the version check below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    CommonTools.showWaringDialog(this);
                    return;
                }
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        1);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    CommonTools.showWaringDialog(this);
                    return;
                }
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        1);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    CommonTools.showWaringDialog(this);
                    return;
                }
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        1);
            }
        }
        // The single Boolean from RxPermissions is true only when all five permissions are
        // granted. In that case camera 0 is opened just long enough to read its preferred video
        // preview size, which becomes the call resolution, and then the version check runs. If any
        // permission is refused, nothing further happens. Below Android 6.0 permissions are
        // granted at install, so the version check runs directly with no camera probe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .request(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION
                            , Manifest.permission.ACCESS_COARSE_LOCATION
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE
                            , Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                Camera camera = Camera.open(0);
                                Camera.Size size = camera.getParameters().getPreferredPreviewSizeForVideo();
                                camera.release();
                                EMClient.getInstance().callManager().getCallOptions().setVideoResolution(size.width, size.height);
                                sendRequest();
                            }
                        }
                    });
        } else {
            sendRequest();
        }
    }

    /**
     * Logs in only when the chat client has no earlier session. On success it loads groups and
     * conversations into memory. On error it calls itself again with the same name at once, with
     * no delay or limit.
     */
    private void loginHuanXin(final String userName) {
        if(!EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().login(userName, "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {//回调
                @Override
                public void onSuccess() {
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    Log.d("test", "登录聊天服务器成功！");
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, String message) {
                    Log.d("test", "登录聊天服务器失败！" + message);
                    loginHuanXin(userName);
                }
            });
        }
    }

    // 设置底部按钮的Badge
    public void setBNV_Badge(int which, int num) {
        if(mTvMainHomeMsg==null){
            return;
            }
        if (num != 0) {
            mTvMainHomeMsg.setVisibility(View.VISIBLE);
            UnreadMsgUtil.show(mTvMainHomeMsg, num);
        } else {
            mTvMainHomeMsg.setVisibility(View.GONE);
        }
    }

    private void addTabBadge() {
        // The navigation view's first child is its menu view, and that view's child 1 is the
        // second item, the approval tab, which receives the badge.
        final BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) navigation.getChildAt(0);
        if (null == bottomNavigationMenuView) {
            return;
        }
        Log.e("TAG", "bottom child count = " + bottomNavigationMenuView.getChildCount());
        BottomNavigationItemView bottomNavigationItemView = (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(1);
        // 使用布局文件作为Badge
        badge = LayoutInflater.from(this).inflate(R.layout.layout_badge, bottomNavigationMenuView, false);
        // 设置待办数日
        mTvMainHomeMsg = badge.findViewById(R.id.tv_badge_num);
        // 布局参数
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // 设置图标和待办数位置
        layoutParams.leftMargin = bottomNavigationMenuView.getItemIconSize();
        layoutParams.bottomMargin = CommonTools.dp2px(28);
        bottomNavigationItemView.addView(badge, layoutParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The home screen shows again: the screens opened from here on were not opened by a push.
        getSharedPreferences("isKill", MODE_PRIVATE).edit().putBoolean("isKill", false).apply();
    }

    private void initFragments() {
        MainFragment startFragment = MainFragment.newInstance();
        // Uses add rather than replace because the container starts empty. preFragment is set to 0
        // to match the tab now shown.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, startFragment).commit();

        preFragment = 0;

        addTabBadge();

    }

    /**
     * Picks the slide direction by index. Moving to a higher tab, e.g. 0 to 2, slides
     * right-to-left; moving lower, e.g. 3 to 1, slides left-to-right. Each switch builds a fresh
     * fragment and replaces the old one. An index outside 0 to 3 leaves the transaction
     * uncommitted.
     */
    public void switchFrament(int lastIndex, int currentIndex) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (lastIndex < currentIndex) {
            transaction.setCustomAnimations(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
        } else {
            transaction.setCustomAnimations(R.anim.enter_lefttoright, R.anim.exit_lefttoright);
        }
        switch (currentIndex) {
            case 0:
                transaction.replace(R.id.fragment_container, MainFragment.newInstance()).commit();
                break;
            case 1:
                transaction.replace(R.id.fragment_container, ShenpiFragment.newInstance()).commit();
                break;
            case 2:
                transaction.replace(R.id.fragment_container, ShangbaoFragment.newInstance()).commit();
                break;
            case 3:
                transaction.replace(R.id.fragment_container, new MeFragment()).commit();
                break;
        }

    }

    private void initView() {
        // Returning true lets the navigation view mark the tapped item as selected, while
        // returning false keeps the previous one highlighted. Tapping the tab already shown does
        // nothing but still returns true.
        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.navigation_home:
                                if (preFragment != 0) {

                                    switchFrament(preFragment, 0);
                                    preFragment = 0;

                                    topbar.setVisibility(View.VISIBLE);
                                    tvTitle.setVisibility(View.VISIBLE);
                                    mTvLeft.setVisibility(View.GONE);
                                    tvTitle.setText("移动执法通");

                                }
                                return true;
                            case R.id.navigation_shenpi:
                                if (preFragment != 1) {

                                    switchFrament(preFragment, 1);
                                    preFragment = 1;

                                    btnLeft.setVisibility(View.GONE);
                                    topbar.setVisibility(View.VISIBLE);
                                    mTvLeft.setVisibility(View.GONE);
                                    tvTitle.setVisibility(View.VISIBLE);
                                    tvTitle.setText("案件审批");
                                }
                                return true;
                            case R.id.navigation_shangbao:
                                // The report tab is refused when the report role is "1", unless
                                // the user name is demo_user. Returning false keeps the current
                                // tab and highlight unchanged.
                                if (!"demo_user".equals(MyApplication.sApp.getUserInfo().getUserName()) &&
                                        "1".equals(MyApplication.sApp.getUserInfo().getReportRole())
                                ) {
                                    showToast("您没有上报权限");
                                    return false;
                                }
                                if (preFragment != 2) {

                                    switchFrament(preFragment, 2);
                                    preFragment = 2;

                                    topbar.setVisibility(View.VISIBLE);
                                    mTvLeft.setVisibility(View.GONE);
                                    tvTitle.setVisibility(View.VISIBLE);
                                    tvTitle.setText("事件上报");

                                }
                                return true;
                            case R.id.navigation_user:
                                if (preFragment != 3) {

                                    switchFrament(preFragment, 3);
                                    preFragment = 3;

                                    // The me tab hides the centred title and shows the left-hand
                                    // text instead. The other tabs reverse this when they are
                                    // chosen.
                                    tvTitle.setVisibility(View.GONE);
                                    topbar.setVisibility(View.VISIBLE);
                                    mTvLeft.setText("我的");
                                    mTvLeft.setVisibility(View.VISIBLE);
                                }
                                return true;
                        }
                        return false;
                    }
                });
    }

    @Override
    public void configActionBar() {
        switch (preFragment) {
            case 0:
                tvTitle.setText("移动执法通");
                break;
            case 1:
                tvTitle.setText("案件审批");
                break;
            case 2:
                tvTitle.setText("事件上报");
                break;
        }

    }

    /**
     * Posts the user's id, status flag and coordinate with the login token, and does nothing when
     * no user is logged in. The response is only checked for a body; failures and error results
     * have no visible effect.
     */
    private void sendRequest(String isOnline, String coordinate) {
        if (!MyApplication.sApp.isLogin()) {
            return;
        }
        WebAPI client = HttpManager.getInstance().createService();
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        params.put("id", MyApplication.sApp.getUserInfo().getUserId());
        params.put("isOnline", isOnline);
        params.put("coordinate", coordinate);
        client.appMemberSave(params).enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                BaseBean<String, Object> result = response.body();
                if (null == result) {
                    return;
                }

                if (result.getResult() != 0) {
                    result.getError();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
            }
        });
    }

    private void sendRequest() {
        // Waits 100 ms on a handler bound to the calling thread, then fetches the version with the
        // stored token. The user info must already be present, since its token is read without a
        // null check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UserBean userBean = MyApplication.sApp.getUserInfo();
                Map<String, String> params = new HashMap<>();
                params.put("token", userBean.getToken());
                client.getVersion(params).enqueue(new Callback<BaseBean<Object, Object>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                        BaseBean<Object, Object> result = response.body();
                        if (null == result) {
                            showToast("接口异常");
                            return;
                        }
                        if (result.getResult() == 0) {
                            // The data type parameter is Object, so the payload arrives as a
                            // generic map and fields are read by key. A missing key becomes the
                            // text "null" through String.valueOf.
                            Map map = (Map) result.getData();
                            if (versionInfo == null) {
                                versionInfo = new VersionBean();
                            }
                            versionInfo.setUrl(String.valueOf(map.get("url")));
                            versionInfo.setVersionNo(String.valueOf(map.get("versionNo")));
                            versionInfo.setVersionName(String.valueOf(map.get("versionName")));
                            // The release notes are replaced only when present; otherwise any
                            // earlier list stays in versionInfo.
                            if (map.get("versionText") != null) {
                                versionInfo.setVersionText((ArrayList<String>) map.get("versionText"));
                            }
                            vertionUpdate();
                        } else {
                            if (result.getError() != null) {
                                showToast(result.getError());
                                // Only the two authentication-error messages end the session. They
                                // drop the push alias and the stored user, clear the launcher
                                // badge in a way that depends on the manufacturer, and open the
                                // login screen.
                                if ("认证失败".equals(result.getError()) || "无token".equals(result.getError())) {
                                    deleteAlias(MyApplication.sApp.getUserInfo() != null ? MyApplication.sApp.getUserInfo().getUserId() : "");
                                    MyApplication.sApp.setUserInfo(null);
                                    if (Build.MANUFACTURER.equals("HUAWEI")) {
                                        JPushInterface.setBadgeNumber(MainActivity.this, 0);
                                    } else {
                                        ShortcutBadger.removeCount(MainActivity.this);
                                    }
                                    startNextActivity(null, LoginActivity.class);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                        showToast("接口异常");
                    }
                });
            }
        }, 100);
    }

    private void vertionUpdate() {
        if (versionInfo == null) {
            return;
        }
        //判断当前版本号
        String newVersion = versionInfo.getVersionNo();

        // The server's version number must parse as an integer; any other text throws
        // NumberFormatException here. For example, installed 12 and server "13" continues, while
        // 13 and "13" stops.
        int newVersionCode = Integer.valueOf(newVersion);
        int currentVersionCode = CommonTools.getVersionCode(this);
        if (currentVersionCode < newVersionCode) {
            String url = versionInfo.getUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            } else {
                // mkdir creates only the last folder level, so the parent path must already exist
                // for the folder to appear.
                String sdPath = SDCardUtils.getSDCardPath() + "zfj";

                File downloadPathFile = new File(sdPath);
                if (!downloadPathFile.exists()) {
                    downloadPathFile.mkdir();
                }

                // Appends the URL's final segment, including its leading slash, to the folder and
                // lowercases the whole path. For example, a URL ending in /App_V2.apk becomes the
                // folder path followed by /app_v2.apk.
                if (url.indexOf("/") != -1) {
                    downloadPath = new StringBuilder(downloadPathFile.toString()).append(url.substring(url.lastIndexOf("/"))).toString();
                    downloadPath = downloadPath.toLowerCase();
                } else {
                    downloadPath = new StringBuilder(downloadPathFile.toString()).append("zhifaju.apk").toString();
                    downloadPath = downloadPath.toLowerCase();
                }

                File apkFile = new File(downloadPath);
                // A leftover file with the same name is removed, so the download writes a fresh
                // copy and the installer never opens an older package.
                if (apkFile.exists()) {
                    apkFile.delete();
                }

                //弹框
                dailogVersionAdvice();
            }
        }
    }

    private void dailogVersionAdvice() {
        // The prompt shows the stored release notes. Confirming it reaches doConfirm, which is
        // this activity's implementation of the prompt's confirm callback.
        VersionPromptFragment.newInstance("版本更新", versionInfo.getVersionText())
                .show(getSupportFragmentManager(), "VersionPromptFragment");
    }

    /**
     * Builds the download notification around the notify_view layout, whose text and progress bar
     * the handler updates. FLAG_AUTO_CANCEL removes the notification when it is tapped.
     */
    private void notificationInit() {

        Intent notificationIntent = new Intent();
        notificationIntent.putExtra("type", 0);
        notificationIntent.putExtra("installFlag", true);
        //设置延迟意图
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android 8.0, posting on a channel requires that channel to exist, so "update" is
        // created before the builder uses that id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(mNotificationManager); //创建通知渠道
            mNotification = new Notification.Builder(getApplicationContext(), "update")
                    .build();
        } else {
            mNotification = new Notification();
        }

        mNotification.icon = R.mipmap.logo;
        mNotification.tickerText = "正在下载";
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;

        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout
                .notify_view);//自定义视图的包名与布局
        mNotification.contentView = remoteViews;
        mNotification.contentIntent = contentIntent;
    }

    void downLoadApk() {
        // Must come first, so that mNotification and mNotificationManager exist before the first
        // progress message reaches the handler.
        notificationInit();
        String url = versionInfo.getUrl();
        FileDownloader.getImpl().create(url)
                .setPath(downloadPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Converts bytes to a whole percent that is truncated, not rounded. For
                        // example, 512 of 2048 bytes gives 0.25, and arg1 is 25. The message is
                        // handed to the main-thread handler instead of touching the views here.
                        float progress = 1.0f * soFarBytes / totalBytes;
                        android.os.Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.arg1 = (int) (progress * 100);
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Forces the bar to 100 whatever the last progress value was.
                        android.os.Message msg = handler.obtainMessage();
                        msg.what = 0;
                        msg.arg1 = 100;
                        handler.sendMessage(msg);

                        File file = new File(downloadPath);
                        if (file == null || file.exists() == false) {
                            return;
                        }
                        // A package whose package name or signatures differ from this app's is
                        // deleted instead of being offered for install.
                        if (!hasSameSignatureAsApp(file)) {
                            file.delete();
                            return;
                        }

                        Intent in = new Intent(Intent.ACTION_VIEW);
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        //判断版本大于等于7.0
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri contentUri = FileProvider.getUriForFile(MainActivity.this,MainActivity.this.getPackageName() + ".fileprovider" , file);
                            // 给目标应用一个临时授权
                            in.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            in.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            in.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        }

                        // Tapping the notification reopens the installer, and the installer is
                        // also started immediately.
                        PendingIntent downloadFile = PendingIntent.getActivity(MainActivity.this, 0, in, 0);
                        mNotification.contentIntent = downloadFile;
                        mNotificationManager.notify(0, mNotification);
                        startActivity(in);
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // Download failures only show the exception message; the partial file is
                        // left in place.
                        showToast(e.getMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                    }
                }).start();
    }

    /**
     * Returns false when the archive cannot be parsed, names another package or carries no
     * signatures. Otherwise it compares the installed signature array with the archive's element
     * by element and in order, so the count and order must both match.
     */
    private boolean hasSameSignatureAsApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void doConfirm() {
        // The download starts whether or not write permission was granted; the waiting hint
        // appears only when it was.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            showToastLong("新版app正在下载，请在通知栏等待下载完毕安装。");
                        }
                        downLoadApk();
                    }
                });
    }

    /**
     * High importance, with vibration and sound turned off, so each repost of the progress
     * notification stays silent. The id "update" must match the one used by the builder in
     * notificationInit.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel(NotificationManager notificationManager) {
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel mChannel = new NotificationChannel("update", "update", importance);
        mChannel.enableVibration(false);
        mChannel.setVibrationPattern(new long[]{0});
        mChannel.setSound(null, null);
        notificationManager.createNotificationChannel(mChannel);
    }

    /**
     * 点击待办，切换到审批Fragment
     */
    public void switchToShenpiFragment() {
        // Repeats the approval tab's switch and top-bar setup. The later setSelectedItemId call
        // reaches the tab listener, which finds preFragment already 1 and returns without
        // switching again.
        if (preFragment != 1) {

            switchFrament(preFragment, 1);
            preFragment = 1;

            btnLeft.setVisibility(View.GONE);
            topbar.setVisibility(View.VISIBLE);
            mTvLeft.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("案件审批");
        }
        // 设置导航栏选中状态
        navigation.setSelectedItemId(R.id.navigation_shenpi);
        // 更新待办数量
        SharedPreferences preferences = getSharedPreferences("spNum", Context.MODE_PRIVATE);
        // Reads the count that updateShow stores. mTvMainHomeMsg is used without a null check, so
        // addTabBadge must have run, as it does in onCreate.
        int spNum = preferences.getInt("num", 0);
        if (spNum <= 0) {
            mTvMainHomeMsg.setVisibility(View.GONE);
            return;
        }
        mTvMainHomeMsg.setVisibility(View.VISIBLE);
        UnreadMsgUtil.show(mTvMainHomeMsg, spNum);
    }

    @Override
    public void updateShow() {
        // The home tab's fragment on screen, if it is the one shown.
        android.support.v4.app.Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        MainFragment fragment = shown instanceof MainFragment ? (MainFragment) shown : null;
        // Refreshing is skipped unless the home fragment is on screen and visible, because the
        // response is written straight into that fragment.
        if (fragment == null || fragment.isHidden()) {
            return;
        }
        // Requests home data with the stored token and user id; the user info must be present
        // here.
        UserBean userBean = MyApplication.sApp.getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("token", userBean.getToken());
        params.put("userId", userBean.getUserId());

        client.homePage(params).enqueue(new Callback<BaseBean<HomeBean, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<HomeBean, Object>> call, Response<BaseBean<HomeBean, Object>> response) {
                BaseBean<HomeBean, Object> result = response.body();
                if (null == result) {
                    showToast("接口异常");
                    return;
                }
                if (result.getResult() == 0) {
                    HomeBean homeBean = result.getData();
                    if (homeBean != null) {
                        // An empty count counts as 0, so "" gives 0 and a hidden badge, while "7"
                        // gives 7 on the badge. Non-numeric text throws NumberFormatException.
                        int spnum = Integer.valueOf(TextUtils.isEmpty(homeBean.getStatisticsBottomMap().getSpnum()) ? "0" : homeBean.getStatisticsBottomMap().getSpnum());
                        //存储待办数量
                        SharedPreferences.Editor editor = getSharedPreferences("spNum", Context.MODE_PRIVATE).edit();
                        editor.putInt("num", spnum);
                        // Written synchronously with commit, so a later switchToShenpiFragment
                        // reads this value.
                        editor.commit();
                        setBNV_Badge(1, spnum);

                        // Passes the data to the fragment captured before the request was sent.
                        fragment.initViewDataNew(homeBean);
                    }
                } else {
                    if (result.getError() != null) {
                        showToast(result.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<HomeBean, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Observer callback this activity does not act on; updateSelect below is the same.
     */
    @Override
    public void updateList(int index, int fragmentType) {

    }

    @Override
    public void updateSelect(int index, int fragmentType) {

    }

    /**
     * Connection events are moved onto the UI thread, because logging out finishes the activity
     * and shows a toast.
     */
    private class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A removed account causes no action. A sign-in on another device logs out and
                    // then tells the user why.
                    if (error == EMError.USER_REMOVED) {
                        // 帐号已经被移除，不做处理
                    } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                        // 帐号在其他设备登录
                        logout();
                        showToast("您的账号在其他设备登录");
                    }
                }
            });
        }
    }

    private void logout() {
        // The chat logout runs in the background, and its callbacks only log. The local cleanup
        // below runs without waiting for it.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d("test", "logout Success");
            }

            @Override
            public void onError(int code, String error) {
                Log.d("test", "logout Error:"+error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
        // Drops the push alias for the old user, clears the stored user, and sets an empty alias
        // with the next sequence number. It then finishes, clears the launcher badge by
        // manufacturer and opens the login screen.
        deleteAlias(MyApplication.sApp.getUserInfo() != null ? MyApplication.sApp.getUserInfo().getUserId() : "");
        MyApplication.sApp.setUserInfo(null);
        JPushInterface.setAlias(this, TagAliasOperatorHelper.sequence++, "");
        finish();
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            JPushInterface.setBadgeNumber(this, 0);
        } else {
            ShortcutBadger.removeCount(getApplication());
        }
        startNextActivity(null, LoginActivity.class);
    }

    private void deleteAlias(String alias) {
        // A null or empty alias sends no request.
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        // The shared sequence is advanced first, and the same new value is passed as the request
        // id, so each alias action gets its own number.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    @Override
    protected void onDestroy() {
        Log.d("test", "MainActivity:onDestroy");
        // Reports status before the listeners are detached. The request is skipped inside
        // sendRequest if no user is logged in any more.
        sendRequest("1", "");
        concreteSubject.detach(this);
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A second back press within 2000 ms moves the task to the background instead of
            // finishing. For example, presses at 0 and 1500 ms hide the app, while a second press
            // at 2500 ms only shows the hint again. Other keys go to the default handling.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                this.moveTaskToBack(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
