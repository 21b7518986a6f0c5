/*
 * Plays the launch animation, waits 1.5 seconds, then routes the user. On a first launch, a
 * two-button tip dialog either finishes this screen or opens BootPageActivity. Later launches
 * initialise the application and either log in again with stored credentials or open
 * LoginActivity. An "opened" flag in the "firstOpen" preferences tells the two cases apart. A
 * successful login opens MainActivity; a rejected or failed login clears the launcher badge and
 * falls back to LoginActivity.
 */
package com.calrira.app.zhfj;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;

import cn.jpush.android.api.JPushInterface;

import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.view.TipDialog;
import com.calrira.app.zhfj.view.TipDialog.DialogType;

import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 程序开机页
 */
public class SplashActivity extends BaseAutoActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // Any exception in this block is only printed, and startup continues.
            ExitSystemTask.getInstance().putActivity("SplashActivity", this);

            View view = View.inflate(this, R.layout.activity_splash, null);
            // The animation starts on the view before it becomes the content view; all routing
            // happens in its end listener.
            welcomeAnim(view);
            setContentView(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no stored user, setAlias is called with an empty alias.
        if (MyApplication.sApp.getUserInfo() == null) {
            setAlias("");
        }
    }

    @Override
    public void configActionBar() {

    }

    private void welcomeAnim(final View view) {
        Animation fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.anim_app_launch);
        view.startAnimation(fadeInAnim);
        fadeInAnim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Routing waits another 1500 ms after the animation ends, posted on the current
                // thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SharedPreferences sp = getSharedPreferences("firstOpen", MODE_PRIVATE);
                        // Stays false until the dialog's onCancle path stores true, so the dialog
                        // shows on every launch until then.
                        boolean isOpened = sp.getBoolean("opened", false);
                        final TipDialog mTip = new TipDialog(SplashActivity.this, DialogType.TIPTWO);
                        mTip.setDesc(R.string.show_tip);
                        mTip.setText("不同意","同意");
                        mTip.setOnDialogLister(new TipDialog.OnDialogListener() {
                            // Finishes the splash without routing or setting the flag, so the
                            // dialog shows again on the next launch.
                            @Override
                            public void onConfirm() {
                                mTip.dismiss();
                                finish();
                            }

                            @Override
                            public void onCancle() {
                                mTip.dismiss();
                                if(isOpened){
                                    MyApplication.sApp.init();
                                    if (MyApplication.sApp.isLogin()) {
                                        sendRequest(MyApplication.sApp.getUserInfo().getUserName(), MyApplication.sApp.getUserInfo().getPassword());
                                    } else {
                                        startNextActivity(null, LoginActivity.class, true);
                                    }
                                }else{
                                    // First-launch path: opens BootPageActivity, stores the flag
                                    // synchronously with commit, then leaves the splash screen.
                                    startNextActivity(null, BootPageActivity.class);
                                    SharedPreferences.Editor editor = sp.edit();
                                    editor.putBoolean("opened", true);
                                    editor.commit();
                                    onBackPressed();
                                }
                            }
                            @Override
                            public void onAgreement() {
                                // The agreement and privacy links open WebViewActivity with flag 0
                                // or 1 and leave the dialog showing.
                                Bundle data = new Bundle();
                                data.putString("title", "用户协议");
                                data.putInt("flag", 0);
                                startNextActivity(data, WebViewActivity.class);
                            }
                            @Override
                            public void onPrivacy() {
                                Bundle data = new Bundle();
                                data.putString("title", "用户隐私政策");
                                data.putInt("flag", 1);
                                startNextActivity(data, WebViewActivity.class);
                            }
                        });
                        if(isOpened){
                            // Returning users skip the dialog and go straight to login handling.
                            MyApplication.sApp.init();
                            if (MyApplication.sApp.isLogin()) {
                                sendRequest(MyApplication.sApp.getUserInfo().getUserName(), MyApplication.sApp.getUserInfo().getPassword());
                            } else {
                                startNextActivity(null, LoginActivity.class, true);
                            }
                        }else{
                            mTip.show();
                        }
                    }
                }, 1500);

            }
        });
    }

    /**
     * Static, so the sequence number passed to JPush keeps rising across every SplashActivity
     * instance in the process.
     */
    private static int sequence = 1;

    private void setAlias(String mAlias) {
        JPushInterface.setAlias(SplashActivity.this, sequence++, mAlias);
    }


    private void sendRequest(String userName, String pwd) {
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", pwd);
        // Asynchronous login with the stored user name and password; every outcome ends on another
        // screen.
        client.login(params).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> baseBean = response.body();
                // A null body, as Retrofit gives for a non-2xx response, leads to LoginActivity
                // without clearing the badge.
                if (baseBean == null) {
                    showToast("接口异常");
                    startNextActivity(null, LoginActivity.class, true);
                    return;
                }
                // A result of 0 counts as a successful login.
                if (baseBean.getResult() == 0) {
                    startNextActivity(null, MainActivity.class, true);
                } else {
                    if (baseBean.getError() != null) {
                        showToast(baseBean.getError());
                    }
                    // On Huawei devices the badge is cleared through JPush; on every other
                    // manufacturer through ShortcutBadger.
                    if ("HUAWEI".equals(Build.MANUFACTURER)) {
                        JPushInterface.setBadgeNumber(SplashActivity.this, 0);
                    } else {
                        ShortcutBadger.removeCount(SplashActivity.this.getApplication());
                    }
                    startNextActivity(null, LoginActivity.class, true);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                // Network or conversion failures take the same path as a rejected login.
                showToast("接口异常");
                if ("HUAWEI".equals(Build.MANUFACTURER)) {
                    JPushInterface.setBadgeNumber(SplashActivity.this, 0);
                } else {
                    ShortcutBadger.removeCount(SplashActivity.this.getApplication());
                }
                startNextActivity(null, LoginActivity.class, true);
            }
        });
    }


}
