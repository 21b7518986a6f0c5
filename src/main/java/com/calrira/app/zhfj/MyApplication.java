/*
 * Application object that sets up app-wide services and holds state shared by all screens.
 * onCreate builds a local object store, starts the chat SDK and registers a lifecycle callback.
 * init(), which is called separately, starts the downloader, map, crash reporting and push SDKs,
 * then asks the server for the lock timeout and face flags; that response starts the face SDK. The
 * store keeps the single logged-in user and the law search history. The callback treats the app as
 * backgrounded when no activity is started: it refreshes the launcher badge on leaving, and on
 * return after a long enough absence asks the server whether to log the user out or require face
 * verification.
 */
package com.calrira.app.zhfj;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.aip.FaceSDKManager;
import com.baidu.idl.facesdk.FaceTracker;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.common.BaiduMapSDKException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.calrira.app.zhfj.bdface.APIService;
import com.calrira.app.zhfj.bdface.Config;
import com.calrira.app.zhfj.bdface.FaceDetectActivity;
import com.calrira.app.zhfj.bdface.exception.FaceError;
import com.calrira.app.zhfj.bdface.model.AccessToken;
import com.calrira.app.zhfj.bdface.utils.OnResultListener;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.HomeBean;
import com.calrira.app.zhfj.bean.LawSearHistory;
import com.calrira.app.zhfj.bean.MyObjectBox;
import com.calrira.app.zhfj.bean.UserBean;
import com.calrira.app.zhfj.constant.Const;
import com.calrira.app.zhfj.jPush.TagAliasOperatorHelper;
import com.calrira.app.zhfj.location.LocationService;
import com.calrira.app.zhfj.receiver.CallReceiver;
import com.calrira.app.zhfj.webservice.HttpManager;
import com.calrira.app.zhfj.webservice.WebAPI;
import com.liulishuo.filedownloader.FileDownloader;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyApplication extends Application {


    /**
     * Set in onCreate and read by the methods and callbacks below, so it stays null until the
     * framework creates the application.
     */
    public static MyApplication sApp;
    //主题类型
    public int theme = 0;
    public int topStateColor = 0;
    long timeStart;

    /**
     * In-memory copy of the logged-in user; getUserInfo refreshes it from the store on each call,
     * and setUserInfo writes both.
     */
    private UserBean userInfo;
    /**
     * Built in onCreate; every user and history method below needs it, so none of them may run
     * earlier.
     */
    private BoxStore boxStore;
    /**
     * Last non-empty history list read from the store; the getters keep the old list when the
     * store is empty, and only the delete methods replace it with an empty list.
     */
    private List<LawSearHistory> mKcInfoList;
    /**
     * String form of the server's hasFaceFlag; "1", an empty string or the text "null" all mean no
     * face check is started.
     */
    private String mHasFaceFlag;


    Context context;

    /**
     * Created in initBMap, so it is null until init() has run in the main process.
     */
    public LocationService locationService;
    public int count = 0;
    //锁屏时间，超过这个时长回到前台就需要重新验证人脸，会被服务端返回的时长覆盖
    public long MAX_UNLOCK_DURATION = 1000 * 60;

    String bageNum = "0";

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        context = getApplicationContext();
        // Built before anything else because initEasemob and the lifecycle callbacks read the user
        // from this store.
        boxStore = MyObjectBox.builder().androidContext(this).build();
        initEasemob(context);
        // A no-op global handler swallows RxJava errors that have no subscriber to receive them,
        // instead of RxJava passing them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
        // This callback drives both the badge refresh on backgrounding and the lock check on
        // return.
        registerActivityLifecycleCallbacks(new AppForeBackStatusCallback());
    }

    /**
     * Runs only when the current process name equals the package name (ignoring case), so other
     * processes of the app skip these SDKs; a null name also skips everything.
     */
    public void init() {
        String processName = getAppName(android.os.Process.myPid());
        if (processName != null) {
            boolean defaultProcess = processName.equalsIgnoreCase(sApp.getPackageName());
            if (defaultProcess) {
                //初始化下载服务
                FileDownloader.setup(this);
                //百度地图
                initBMap();
                //Bugly异常上报
                initBugly(context);
                //极光推送
                initJiGuangPush();

                // Sent last; its response sets MAX_UNLOCK_DURATION and groundId and then starts
                // the face SDK.
                sendRequest();
            }
        }

    }

    public void initBMap() {
        /***
         * 初始化定位sdk
         */
        locationService = new LocationService(getApplicationContext());

        // Consent is set before initialize, and an exception from initialize is swallowed so a map
        // failure does not stop push and crash setup.
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        try {
            SDKInitializer.initialize(getApplicationContext());
        } catch (BaiduMapSDKException e) {
        }
        //设置使用的坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }


    private void initBugly(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports are uploaded only from the main process; a process name that cannot be
        // read is treated as the main one.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", Const.DEBUG, strategy);
    }

    public String getBageNum() {
        return bageNum;
    }

    public void setBageNum(String bageNum) {
        this.bageNum = bageNum;
    }

    private void initEasemob(Context context) {
        // onCreate runs in every process of the app, so the same main-process guard as init()
        // keeps the chat SDK to one instance.
        String processName = getAppName(android.os.Process.myPid());
        if (processName != null) {
            boolean defaultProcess = processName.equalsIgnoreCase(sApp.getPackageName());
            if (defaultProcess) {
                EMOptions options = new EMOptions();
                // 默认添加好友时，是不需要验证的，改成需要验证
                options.setAcceptInvitationAlways(false);
                // 是否自动将消息附件上传到服务器
                options.setAutoTransferMessageAttachments(true);
                // 设置是否自动下载缩略图
                options.setAutoDownloadThumbnail(true);
                //初始化
                EMClient.getInstance().init(context, options);
                //在做打包混淆时，关闭debug模式，避免消耗不必要的资源
                EMClient.getInstance().setDebugMode(Const.DEBUG);

                //注册接收电话广播
                IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
                // Registered on the application for the whole life of the process, listening for
                // the incoming-call action that the chat SDK's call manager names.
                registerReceiver(new CallReceiver(), callFilter);
            }
        }
    }


    /**
     * Needs groundId, so it is only called from the sendRequest response; the token fetch is
     * asynchronous and its result is only logged.
     */
    private void initBdface() {
        initLib();
        APIService.getInstance().init(this);
        APIService.getInstance().setGroupId(groundId);
        APIService.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                Log.i("wtf", "AccessToken obtained");
            }

            @Override
            public void onError(FaceError error) {
                Log.e("xx", "AccessTokenError:" + error);
                error.printStackTrace();
            }
        }, this, Config.apiKey, Config.secretKey);

    }

    private void initLib() {
        FaceSDKManager.getInstance().init(this, Config.licenseID, Config.licenseFileName);
        setFaceConfig();
    }

    /**
     * Quality thresholds for the face tracker; quality checking is on and liveness checking is
     * off.
     */
    private void setFaceConfig() {
        FaceTracker tracker = FaceSDKManager.getInstance().getFaceTracker(this);
        // 设置模糊度阀值
        tracker.set_blur_thr(0.5f);
        // 设置光照阀值
        tracker.set_illum_thr(40f);
        // 设置截取人脸大小
        tracker.set_cropFaceSize(100);
        // 设置人脸姿态角
        tracker.set_eulur_angle_thr(45, 45, 45);
        // 设置人脸最小阀值
        tracker.set_min_face_size(100);
        // 设置人脸置信度阀值
        tracker.set_notFace_thr(0.6f);
        // 设置遮挡阀值
        tracker.set_occlu_thr(0.5f);
        // 设置是否进行人脸质量检测
        tracker.set_isCheckQuality(true);
        // 不进行活体检测
        tracker.set_isVerifyLive(false);
    }
    //开启极光推送
    public void initJiGuangPush() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate touches any library.
        MultiDex.install(this);
    }

    public boolean isLogin() {
        // True when the store holds a user, or when an earlier in-memory user remains and the
        // store is empty.
        if (MyApplication.sApp.getUserInfo() != null) {
            return true;
        } else {
            return false;
        }
    }

    public void setUserInfo(UserBean userInfo) {
        // removeAll first keeps at most one user in the box; passing null logs out by leaving the
        // box empty and clearing the field.
        Box<UserBean> box = boxStore.boxFor(UserBean.class);
        box.removeAll();
        if (userInfo != null) {
            box.put(userInfo);
        }
        this.userInfo = userInfo;
    }

    public UserBean getUserInfo() {
        // Takes the first stored user on every call; with an empty store it returns the cached
        // field, which is null after setUserInfo(null).
        List<UserBean> userBeans = boxStore.boxFor(UserBean.class).getAll();
        if (userBeans != null && userBeans.size() > 0) {
            userInfo = userBeans.get(0);
        }
        return userInfo;
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name padded with NUL characters; trim strips them too,
            // since it removes every char up to U+0020 at both ends. Any error returns null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    public static MyApplication getsApp() {
        return sApp;
    }

    public static void setsApp(MyApplication sApp) {
        MyApplication.sApp = sApp;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public void setBoxStore(BoxStore boxStore) {
        this.boxStore = boxStore;
    }


    /**
     * Scans running processes for the given pid and returns its name, or null when no entry
     * matches.
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }

    /**
     * Same as getKcInfo: reloads the history, but keeps the previous list when the store is empty,
     * so the first call on an empty store returns null.
     */
    public List<LawSearHistory> setHistoryInfo() {
        List<LawSearHistory> lawGridInfos = sApp.getBoxStore().boxFor(LawSearHistory.class).getAll();
        if (lawGridInfos != null && lawGridInfos.size() > 0) {
            mKcInfoList = lawGridInfos;
        }
        return mKcInfoList;
    }

    /**
     * put inserts a new entry or overwrites the one with the same id; null is ignored, and
     * mKcInfoList is not refreshed here.
     */
    public void addKcInfo(LawSearHistory lawSearHistory) {
        Box<LawSearHistory> box = boxStore.boxFor(LawSearHistory.class);
        if (lawSearHistory != null) {
            box.put(lawSearHistory);
        }
    }

    public List<LawSearHistory> getKcInfo() {
        List<LawSearHistory> lawGridInfos = boxStore.boxFor(LawSearHistory.class).getAll();
        if (lawGridInfos != null && lawGridInfos.size() > 0) {
            mKcInfoList = lawGridInfos;
        }
        return mKcInfoList;
    }

    /**
     * Removes one entry by id and reloads; an empty result becomes a new empty list so the caller
     * never sees the deleted entries.
     */
    public List<LawSearHistory> getdelKcInfo(long id) {

        Box<LawSearHistory> box = sApp.getBoxStore().boxFor(LawSearHistory.class);
        box.remove(id);

        List<LawSearHistory> lawGridInfos = box.getAll();
        if (lawGridInfos != null && lawGridInfos.size() > 0) {
            mKcInfoList = lawGridInfos;
        } else {
            mKcInfoList = new ArrayList<>();
        }
        return mKcInfoList;
    }

    /**
     * Clears all history, so this always ends with a fresh empty list.
     */
    public List<LawSearHistory> getDelKcInfo() {

        Box<LawSearHistory> box = sApp.getBoxStore().boxFor(LawSearHistory.class);
        box.removeAll();

        List<LawSearHistory> lawGridInfos = box.getAll();
        if (lawGridInfos != null && lawGridInfos.size() > 0) {
            mKcInfoList = lawGridInfos;
        } else {
            mKcInfoList = new ArrayList<>();
        }
        return mKcInfoList;

    }

    //自定义的锁屏逻辑
    public class AppForeBackStatusCallback implements Application.ActivityLifecycleCallbacks {
        /**
         * Started minus stopped activities; 0 means nothing is visible and the app is in the
         * background.
         */
        private int activityCount = 0;//打开的activity数量记录
        /**
         * Time of the last onActivityStopped; it starts at 0, which counts as timed out, but the
         * lastVisibleActivity test blocks the first resume.
         */
        private long lastTime;
        private Activity lastVisibleActivity;//必须得记录一下，不然每次启动一个activity的时候应用都会标为后台切前台

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // onActivityStarted comes before onActivityResumed, so a single returning activity has
            // raised the count to 1 by the time the resume check runs.
            activityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Example with a 60000 ms limit: A stops at t=0, A resumes at t=90000, count is 1 and
            // 90000 > 60000, so the server is asked. Opening B from A fails the test because
            // lastVisibleActivity is A, not B.
            if (lastVisibleActivity == activity && activityCount == 1 && lockScreen(activity)) {//进入后台超过了锁屏时间
                //进入应用的一瞬间去判断用户该不该被踢掉
                WebAPI api = HttpManager.getInstance().createService();
                Map<String, String> params = new HashMap<>();
                // With no logged-in user the request is sent without userId.
                if (MyApplication.sApp.getUserInfo() != null) {
                    params.put("userId", MyApplication.sApp.getUserInfo().getUserId());
                }
                api.timesAndFaceFlags(params).enqueue(new Callback<BaseBean<Object, Object>>() {
                    @Override
                    public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                        BaseBean<Object, Object> baseBean = response.body();
                        // An unsuccessful or empty response has no body and is ignored.
                        if (baseBean == null) return;
                        if (baseBean.getResult() == 0) {
                            Map<String, Object> map = (Map<String, Object>) baseBean.getData();
                            // A missing key becomes the text "null", which startLockScreen treats
                            // as no face check.
                            String hasFaceFlag = map.get("hasFaceFlag") + "";
                            MyApplication.this.mHasFaceFlag = hasFaceFlag;
                            startLockScreen(activity);

                        } else {
                            // Only these two server error texts log the user out; other errors
                            // leave the session alone.
                            if (baseBean.getError() != null && ("认证失败".equals(baseBean.getError()) || "无token".equals(baseBean.getError()))) {
                                // deleteAlias reads the user id, so it must come before
                                // setUserInfo(null) clears the user.
                                deleteAlias(activity, MyApplication.sApp.getUserInfo() != null ? MyApplication.sApp.getUserInfo().getUserId() : "");
                                MyApplication.sApp.setUserInfo(null);
                                //清除桌面图标上的角标
                                if ("HUAWEI".equals(Build.MANUFACTURER)) {
                                    JPushInterface.setBadgeNumber(activity, 0);
                                } else {
                                    ShortcutBadger.removeCount(activity);
                                }
                                // Started from the application context, which needs
                                // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP drops any activities above an
                                // existing login screen.
                                Intent intent = new Intent(MyApplication.this.context, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApplication.this.context.startActivity(intent);

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {

                    }
                });
            }
            // Updated after the check so the next resume is compared with this activity.
            lastVisibleActivity = activity;
        }

        private void startLockScreen(Activity activity) {
            // The face screen opens only after camera permission is granted, and the cast requires
            // the resumed activity to be a FragmentActivity. Flag 3 is passed here, while the
            // broadcast receiver passes 1.
            if (!"null".equals(MyApplication.this.mHasFaceFlag) && !TextUtils.isEmpty(MyApplication.this.mHasFaceFlag) && !"1".equals(MyApplication.this.mHasFaceFlag)) {
                new RxPermissions((FragmentActivity) activity)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(MyApplication.sApp, FaceDetectActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("flag", 3);
                                    intent.putExtras(bundle);
                                    activity.startActivity(intent);
                                }
                            }
                        });
            }
        }

        public boolean lockScreen(Activity activity) {
            // The face and login screens are excluded so verifying or signing in does not itself
            // trigger another lock.
            if (!unlockTimeout())
                return false;

            if (activity instanceof FaceDetectActivity || activity instanceof LoginActivity)
                return false;

            if (!otherCondition())
                return false;

            return true;
        }

        /**
         * 是否解锁超时
         *
         * @return
         */
        private boolean unlockTimeout() {
            // Strict comparison: a gap exactly equal to the limit does not lock.
            return System.currentTimeMillis() - lastTime > MAX_UNLOCK_DURATION;
        }

        /**
         * 在这里也是用于处理程序去后台的情况
         *
         * @param activity
         */
        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // Only when the last visible activity stops and a user is logged in; this is the sole
            // caller of sendXXRequest, which needs a user.
            if (activityCount == 0
                    && MyApplication.sApp.getUserInfo() != null) {
                sendXXRequest(activity);
            }

            // Set on every stop, not just when going to the background, so the timeout is measured
            // from the most recent stop.
            lastTime = System.currentTimeMillis();//记录一下最后的时间
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        /**
         * 其他条件
         *
         * @return
         */
        private boolean otherCondition() {

            // Always true, so lockScreen depends only on the timeout and the activity type.
            return true;
        }
    }


    private void sendRequest1(Activity activity) {

    }

    /**
     * Fetches home page counts with the user's token and id, and shows their sum as the launcher
     * badge.
     */
    public void sendXXRequest(Activity activity) {

        WebAPI api = HttpManager.getInstance().createService();

        // Dereferenced below without a null check, so callers must make sure a user is logged in.
        UserBean userBean = MyApplication.sApp.getUserInfo();
        //  TODO：人员id要在此做个判断
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("token", userBean.getToken());
        stringMap.put("userId", userBean.getUserId());
        api.homePage(stringMap).enqueue(new Callback<BaseBean<HomeBean, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<HomeBean, Object>> call, Response<BaseBean<HomeBean, Object>> response) {
                BaseBean<HomeBean, Object> baseBean = response.body();
                if (baseBean == null) return;
                if (baseBean.getResult() == 0) {
                    HomeBean homeBean = baseBean.getData();
                    // An empty count is read as 0: spnum "2", yynum "" and rwnum "3" give a badge
                    // of 5. Text that is not a number throws NumberFormatException.
                    int spNum = Integer.valueOf(TextUtils.isEmpty(homeBean.getStatisticsBottomMap().getSpnum()) ? "0" : homeBean.getStatisticsBottomMap().getSpnum());
                    int yyNum = Integer.valueOf(TextUtils.isEmpty(homeBean.getStatisticsBottomMap().getYynum()) ? "0" : homeBean.getStatisticsBottomMap().getYynum());
                    int rwNum = Integer.valueOf(TextUtils.isEmpty(homeBean.getStatisticsBottomMap().getRwnum()) ? "0" : homeBean.getStatisticsBottomMap().getRwnum());
                    if ("HUAWEI".equals(Build.MANUFACTURER)) {
                        JPushInterface.setBadgeNumber(sApp, spNum + yyNum + rwNum);
                    } else {
                        // A total of zero removes the badge instead of showing 0.
                        if ((spNum + yyNum + rwNum) == 0)
                            ShortcutBadger.removeCount(context);
                        else
                            ShortcutBadger.applyCount(context, (spNum + yyNum + rwNum));
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseBean<HomeBean, Object>> call, Throwable t) {

            }
        });

    }

    /**
     * On the custom choice action, starts face detection with flag 1 once the camera is granted;
     * the cast requires the receiving context to be a FragmentActivity. This check skips only an
     * empty flag or "1".
     */
    private BroadcastReceiver homeAndLockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context1, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.guestcount.choice.action")) {
                if (!TextUtils.isEmpty(mHasFaceFlag) && !"1".equals(mHasFaceFlag)) {
                    new RxPermissions((FragmentActivity) context1)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        Intent intent = new Intent(MyApplication.sApp, FaceDetectActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("flag", 1);
                                        intent.putExtras(bundle);
                                        MyApplication.this.startActivity(intent);
                                    }
                                }
                            });
                }
            } else if (action.equals("android.setStatus.action")) {
            }
        }
    };

    /**
     * The server's faceFlag as text, passed to the face API service as its group id.
     */
    private String groundId;

    /**
     * Runs once from init(); the face SDK is set up only after a successful response.
     */
    private void sendRequest() {
        WebAPI api = HttpManager.getInstance().createService();
        Map<String, String> map = new HashMap<>();
        if (sApp.getUserInfo() != null) {
            map.put("userId", sApp.getUserInfo().getUserId());

        }
        api.timesAndFaceFlags(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> baseBean = response.body();
                if (baseBean == null) return;
                if (baseBean.getResult() == 0) {
                    Map<String, Object> map = (Map<String, Object>) baseBean.getData();
                    // lockTimes is in seconds: 300 gives 300000 ms, five minutes. A missing key
                    // becomes "null" and Long.valueOf throws.
                    long lockTimes = Long.valueOf(map.get("lockTimes") + "");
                    MAX_UNLOCK_DURATION = lockTimes * 1000;
                    groundId = map.get("faceFlag") + "";
                    mHasFaceFlag = map.get("hasFaceFlag") + "";
                    initBdface();
                } else {
                    baseBean.getError();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Removes the push alias bound to this user id; an empty id does nothing.
     */
    public void deleteAlias(Activity activity, String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // 3：删除别名
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        // The shared static sequence is incremented before use, so this request is passed a number
        // that no earlier call was given.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = userId;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(activity, TagAliasOperatorHelper.sequence, tagAliasBean);
    }
}
