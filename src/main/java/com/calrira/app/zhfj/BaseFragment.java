/*
 * Fragment counterpart of the activity helpers. The web-service client and Gson are created with
 * the fragment object, before it is attached. The hosting activity, kept from onAttach, is the
 * context for the toasts, the intents and the shared progress dialog.
 */
package com.calrira.app.zhfj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.calrira.app.zhfj.webservice.HttpManager;
import com.calrira.app.zhfj.webservice.WebAPI;
import com.google.gson.Gson;

/**
 * @file BaseFragment.java
 * @brief Fragment 基类：网络接口、提示、跳转、进度框
 */
public class BaseFragment extends Fragment {
    /**
     * Set in onAttach and null before it, so the helpers below need an attached fragment.
     */
    protected FragmentActivity mActivity;
    protected WebAPI client = HttpManager.getInstance().createService();
    protected Gson mGson = new Gson();
    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the activity version, this never finishes the host screen.
     */
    public void startNextActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Started through the fragment, so the answer comes to this fragment's onActivityResult.
     */
    public void startNextActivityForResult(Bundle bundle, Class<?> cls, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * One dialog per fragment, created on first use with the host activity as context; later calls
     * only update cancelable.
     */
    public void showDialog(boolean cancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage("请稍候...");
        }
        mProgressDialog.setCancelable(cancelable);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
