/*
 * Guide screen with a single button that runs goOn. goOn initialises the application, then either
 * opens the login screen directly or replays the stored user name and password through the login
 * request. Each path ends by opening the main or login screen and finishing this one.
 */
package com.calrira.app.zhfj;

import android.os.Bundle;
import android.view.View;

import com.calrira.app.zhfj.bean.BaseBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首次同意隐私政策后的引导页。"立即体验" 之后与开机页的老用户路径相同：初始化各 SDK，
 * 有已存用户时用其用户名密码自动登录，否则进入登录页。
 */
public class BootPageActivity extends BaseAutoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_page);
        findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn();
            }
        });
    }

    @Override
    public void configActionBar() {
    }

    private void goOn() {
        // Application setup runs when the button is tapped, before any request is sent.
        MyApplication.sApp.init();
        // With no stored user, no request is sent at all.
        if (!MyApplication.sApp.isLogin()) {
            startNextActivity(null, LoginActivity.class, true);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userName", MyApplication.sApp.getUserInfo().getUserName());
        params.put("password", MyApplication.sApp.getUserInfo().getPassword());
        client.login(params).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> baseBean = response.body();
                // Only result 0 counts as success. Any other result, or an empty body, falls back
                // to the login screen with the server's error text or a generic message.
                if (baseBean != null && baseBean.getResult() == 0) {
                    startNextActivity(null, MainActivity.class, true);
                    return;
                }
                // showToast ignores an empty error, so a failed result without error text only
                // switches screens.
                showToast(baseBean == null ? "接口异常" : baseBean.getError());
                startNextActivity(null, LoginActivity.class, true);
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                // Network or parsing failures also end on the login screen rather than leaving the
                // user on this page.
                showToast("接口异常");
                startNextActivity(null, LoginActivity.class, true);
            }
        });
    }
}
