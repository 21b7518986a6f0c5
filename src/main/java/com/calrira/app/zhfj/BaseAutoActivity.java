/*
 * Base screen for the app's activities. onCreate prepares a web-service client and a Gson instance
 * for subclasses, then onPostCreate calls configActionBar once the subclass's own onCreate has
 * bound its views. The helpers drop empty toasts, open another screen with optional extras
 * (optionally finishing this one), and show or hide one progress dialog that showDialog and
 * dismissProgressDialog share.
 */
package com.calrira.app.zhfj;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrira.app.zhfj.webservice.HttpManager;
import com.calrira.app.zhfj.webservice.WebAPI;
import com.google.gson.Gson;

/**
 * @file BaseAutoActivity.java
 * @brief 界面基类：网络接口、提示、跳转、进度框
 */
public class BaseAutoActivity extends AppCompatActivity {
    /**
     * Refers to this same activity; set in onCreate, so it is null before super.onCreate has run.
     */
    protected Activity mActivity;
    /**
     * Service interface from HttpManager, created once per activity in onCreate; subclasses send
     * their requests through it, so it only exists after super.onCreate.
     */
    protected WebAPI client;
    protected Gson mGson;
    /**
     * Created on the first showDialog and reused after that; dismissing only hides it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        client = HttpManager.getInstance().createService();
        mGson = new Gson();
    }

    /**
     * Runs after the subclass's onCreate, so its views are bound when configActionBar sets up the
     * top bar. A screen that finished itself in onCreate may not have bound them, so it is skipped.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isFinishing()) {
            configActionBar();
        }
    }

    /**
     * 设置顶部栏，由各界面实现
     */
    protected void configActionBar() {
    }

    /**
     * Null or empty messages are dropped, so a missing server error text shows nothing instead of
     * a blank toast.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastLong(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens cls and keeps this screen open underneath.
     */
    public void startNextActivity(Bundle bundle, Class<?> cls) {
        startNextActivity(bundle, cls, false);
    }

    /**
     * @param finish true 时关闭当前界面
     */
    public void startNextActivity(Bundle bundle, Class<?> cls, boolean finish) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Finishing after startActivity takes this screen out of the back stack, so Back from the
        // new screen does not return here.
        if (finish) {
            finish();
        }
    }

    public void startNextActivityForResult(Bundle bundle, Class<?> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示进度框
     */
    public void showDialog(boolean cancelable) {
        // One dialog per activity: repeated calls never stack a second dialog, they only update
        // cancelable.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage("请稍候...");
        }
        // Applied on every call, even while the dialog is already showing, so a later call can
        // change whether Back closes it.
        mProgressDialog.setCancelable(cancelable);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, so response callbacks
     * can call it unconditionally.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
