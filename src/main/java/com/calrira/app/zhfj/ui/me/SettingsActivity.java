/*
 * Settings screen that shows the installed version name and handles logout, password change and a
 * manual update check. Logout clears the push alias, the stored user and the chat session, closes
 * the other activities and opens LoginActivity. The update check is a chain: sendRequest fills
 * versionInfo, then vertionUpdate compares version codes and sets downloadPath, then
 * dailogVersionAdvice shows VersionPromptFragment. Confirming that prompt calls doConfirm, which
 * asks for storage permission and runs downLoadApk. The download reports progress through handler
 * into a custom notification. When it completes, the package installer opens only if the file's
 * signatures match the installed app's.
 */
package com.calrira.app.zhfj.ui.me;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.LoginActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.UserBean;
import com.calrira.app.zhfj.bean.VersionBean;
import com.calrira.app.zhfj.utill.CommonTools;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.utill.SDCardUtils;
import com.calrira.app.zhfj.view.VersionPromptFragment;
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
import retrofit2.Response;

public class SettingsActivity extends BaseAutoActivity implements VersionPromptFragment.IDoConfirm{
	/**
	 * Static, so the counter is shared by every instance and keeps growing; each JPush alias call
	 * takes its own value. For example, the first deleteAlias uses 1 and 2, and leaves 3 for the
	 * next call.
	 */
	private static int sequence = 1;
    TextView title;
    Button btnLeft;
    TextView mTvRight;
    /**
     * Created on the first successful version response and reused afterwards. Each later response
     * overwrites its fields, except versionText when that key is missing.
     */
    VersionBean versionInfo;
    private Notification mNotification;
    private NotificationManager mNotificationManager;
    /**
     * Set by vertionUpdate and read again by downLoadApk and by completed, so the download and the
     * install use the same file.
     */
    String downloadPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // The header shows the version name with a "V" in front, for example "V2.3.1".
        mTvRight.setText("V"+CommonTools.getVersionName(this));

    }
    /**
     * Handles taps on back, logout and the two settings rows; any other id is ignored.
     */
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_logout:
            	// Runs before setUserInfo(null) because it needs the current user's id.
            	deleteAlias(MyApplication.sApp.getUserInfo().getUserId());
                  MyApplication.sApp.setUserInfo(null);
                  // The callbacks only log. The rest of logout goes ahead at once without waiting
                  // for the chat logout to finish.
                  EMClient.getInstance().logout(false, new EMCallBack() {
					@Override
					public void onProgress(int progress, String status) {
					}
					@Override
					public void onError(int code, String error) {
						Log.d("test","logout Error:"+error);
					}
					@Override
					public void onSuccess() {
						Log.d("test","logout Success");
					}
				});
                ExitSystemTask.getInstance().removeActivity("MainActivity");
                ExitSystemTask.getInstance().closeAllActivity();
                startNextActivity(null, LoginActivity.class);
                // On HUAWEI devices the launcher badge is cleared through JPush; on all other
                // devices through ShortcutBadger.
                if("HUAWEI".equals(android.os.Build.MANUFACTURER)){
                  	JPushInterface.setBadgeNumber(this,0);
                 }else{
                 	ShortcutBadger.removeCount(getApplication());
                 }
                finish();
                onBackPressed();
                break;
            case R.id.item_settting_1:
                startNextActivity(null, ChangePasswordActivity.class);
                break;
            case R.id.item_settting_2:
                sendRequest();
                break;
            default:
                break;
        }
    }
    @Override
    public void configActionBar() {
        title.setText("系统设置");
        btnLeft.setVisibility(View.VISIBLE);
    }
    /**
     * Skips both calls when userId is null or empty. Otherwise it deletes the alias and then sets
     * an empty alias, each with its own sequence number.
     */
    private void deleteAlias(String userId) {
		if (TextUtils.isEmpty(userId)) {
			return;
		}
		JPushInterface.deleteAlias(getApplicationContext(), sequence++);
		JPushInterface.setAlias(this, sequence++, "");
	}
    /**
     * Sends the current user's token to getVersion. A null body and a transport failure both show
     * the same error toast. Result 0 copies the fields into versionInfo and continues in
     * vertionUpdate. Any other result shows the server's error text if present.
     */
    private void sendRequest() {
        UserBean userInfo = MyApplication.sApp.getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        client.getVersion(params).enqueue(new retrofit2.Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    // Unchecked cast: data must be a map. String.valueOf turns a missing key into
                    // the text "null". A missing url therefore stays non-empty, and a missing
                    // versionNo makes Integer.valueOf throw NumberFormatException in
                    // vertionUpdate.
                    Map<String,Object> data = (Map<String,Object>)body.getData();
                    if(versionInfo==null){
                        versionInfo = new VersionBean();
                    }
                    versionInfo.setUrl(String.valueOf(data.get("url")));
                    versionInfo.setVersionNo(String.valueOf(data.get("versionNo")));
                    versionInfo.setVersionName(String.valueOf(data.get("versionName")));
                    if( data.get("versionText") != null){
                        versionInfo.setVersionText((ArrayList<String>)data.get("versionText"));
                    }
                    vertionUpdate();
                } else {
                    if (body.getError() != null) {
                        showToast(body.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Compares the server's versionNo with the installed version code. If the installed code is
     * equal or higher (for example, 12 against 12), it shows an up-to-date toast and stops; 13
     * against 12 goes on. It then stops if the url is empty. Otherwise it prepares the target
     * directory and file path and shows the update prompt.
     */
    private void vertionUpdate() {
        if (versionInfo == null) {
            return;
        }
        int versionCode = Integer.valueOf(versionInfo.getVersionNo());// 服务器版本
        int currentVersion = CommonTools.getVersionCode(this);
        if (currentVersion >= versionCode) {
            showToast("已经是最新版本");
            return;
        }
        String url = versionInfo.getUrl();
        if (TextUtils.isEmpty(url)){
            return;
        }
        // mkdir creates only the last directory level, so the SD card path must already exist.
        String datas = SDCardUtils.getSDCardPath() + "zfj";
        File file = new File(datas);
        if (!file.exists()) {
            file.mkdir();
        }
        // The path is the directory plus everything from the url's last slash, lowercased as a
        // whole. For example, ".../files/App.apk" gives "<sdcard>zfj/app.apk".
        if (url.indexOf("/") != -1) {
            downloadPath = (file + url.substring(url.lastIndexOf("/"))).toLowerCase();
        } else {
            downloadPath = (file + "zhifaju.apk").toLowerCase();
        }
        File saveFile = new File(downloadPath);
        // Any file left at that path from an earlier download is removed before the prompt
        // appears.
        if (saveFile.exists()){
            saveFile.delete();
        }
        dailogVersionAdvice();
    }
    /**
     * Shows the release notes in VersionPromptFragment; the user's confirmation comes back through
     * doConfirm.
     */
    private void dailogVersionAdvice() {
        VersionPromptFragment fragment = VersionPromptFragment.newInstance("版本更新", versionInfo.getVersionText());
        fragment.show(getSupportFragmentManager(), "VersionPromptFragment");
    }
    /**
     * Shows the long toast only when storage permission is granted, but calls downLoadApk whether
     * or not it is.
     */
    @Override
    public void doConfirm() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
     * Created at field initialisation on the activity's thread, so handleMessage runs there.
     * Message what 0 carries the percentage in arg1, which is written into the notification's text
     * and progress bar before it is re-posted under id 0. It relies on notificationInit having set
     * mNotification and mNotificationManager first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                mNotification.contentView.setTextViewText(R.id.content_view_text, CommonTools.getAppName(MyApplication.sApp) + msg.arg1 + "%");
                mNotification.contentView.setProgressBar(R.id.content_view_progress, 100, msg.arg1, false);
                mNotificationManager.notify(0, mNotification);
            }
        }
    };
	/**
	 * On Android O and later, the "update" channel must exist before a notification is built with
	 * that id. Vibration and sound are turned off so that frequent progress updates stay silent.
	 */
	public void createNotificationChannel(NotificationManager notificationManager) {
        NotificationChannel mChannel  = new NotificationChannel("update", "update", NotificationManager.IMPORTANCE_HIGH);
        mChannel.enableVibration(false);
        mChannel.setVibrationPattern(new long[]{0});
        mChannel.setSound(null, null);
        notificationManager.createNotificationChannel(mChannel);
    }
    /**
     * Sets the notification manager and builds one notification with the notify_view custom
     * layout. The handler and the completed callback both update this notification later. Its
     * first tap target is a bare Intent carrying the type and installFlag extras.
     */
    private void notificationInit() {
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.putExtra("installFlag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                0);
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(mNotificationManager);
            mNotification = new Notification.Builder(getApplicationContext(),"update").build();
        }else{
        	mNotification = new Notification();
		}
        mNotification.icon = R.mipmap.logo;
		mNotification.tickerText = "正在下载";
		// FLAG_AUTO_CANCEL dismisses the notification when the user taps it.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.contentView = new RemoteViews(getPackageName(), R.layout.notify_view);
        mNotification.contentIntent = pendingIntent;
    }
    /**
     * Returns true only if the archive can be parsed, has at least one signature, has this app's
     * package name, and has a signature array equal element by element to the installed app's. A
     * different package name, for example, returns false before any signature is compared.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * notificationInit must run first, because every progress message the handler receives updates
     * mNotification. The file is downloaded from versionInfo's url to downloadPath.
     */
    void downLoadApk(){
        notificationInit();
        String downUrl = versionInfo.getUrl();
        FileDownloader.getImpl().create(downUrl)
                .setPath(downloadPath)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        // For example, 512 of 2048 bytes gives 0.25 * 100 = 25. With totalBytes 0,
                        // the float division gives NaN or Infinity, which the int cast turns into
                        // 0 or Integer.MAX_VALUE.
                        message.arg1 = (int) ((float) soFarBytes / totalBytes * 100);
                        handler.sendMessage(message);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Forces the bar to 100% even if the last progress callback reported less.
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.arg1 = 100;
                        handler.sendMessage(message);
                        File saveFile = new File(downloadPath);
                        // If the file is missing, the method returns silently and no installer is
                        // shown.
                        if (!saveFile.exists()) {
                            return;
                        }
                        // On a signature or package mismatch, the file is deleted and an error
                        // toast is shown, so nothing is installed.
                        if (!isSignedLikeThisApp(saveFile)) {
                            saveFile.delete();
                            showToast("安装包校验失败");
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // From Android N on, the file is shared through a content URI from the
                        // "<package>.fileprovider" authority with a read grant; earlier versions
                        // pass a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri contentUri = FileProvider.getUriForFile(SettingsActivity.this, getPackageName() + ".fileprovider", saveFile);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setDataAndType(Uri.fromFile(saveFile), "application/vnd.android.package-archive");
                        }
                        // Points the notification's tap target at the installer intent and
                        // re-posts it under id 0, replacing the progress notification.
                        PendingIntent pendingIntent = PendingIntent.getActivity(SettingsActivity.this, 0, intent,
                                0);
                        mNotification.contentIntent = pendingIntent;
                        mNotificationManager.notify(0, mNotification);
                        startActivity(intent);

                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // The download error's message is shown as a toast. The notification keeps
                        // the last percentage it showed.
                        showToast(e.getMessage());
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

                    }

                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }
                }).start();
    }
    }
