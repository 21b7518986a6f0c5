/*
 * Login screen. login checks the two fields, sends them through the shared client, and on result 0
 * turns the response data into a UserBean. It adds the typed password, stores the user in the
 * application and registers a push alias before opening the main screen. The progress dialog is
 * shown before the request and dismissed first thing in both callbacks.
 */
package com.calrira.app.zhfj;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录：用户名、密码 → user!login.action。成功时把返回的用户（连同密码，供开机页自动登录）存起来并进入首页；
 * 失败时提示后台的 error 并留在本页。
 */
public class LoginActivity extends BaseAutoActivity {
    /**
     * Sequence number for each setAlias call. It is static, so it keeps counting from 1 across
     * LoginActivity instances for the life of the process.
     */
    private static int sequence = 1;
    private EditText etUserName;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etUserName = findViewById(R.id.et_user_name);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    public void configActionBar() {
    }

    private void login() {
        // The user name is trimmed but the password is kept as typed, so leading or trailing
        // spaces count as part of it.
        String userName = etUserName.getText().toString().trim();
        final String password = etPassword.getText().toString();
        // The checks run in order, so with both fields empty only the user-name prompt appears.
        if (TextUtils.isEmpty(userName)) {
            showToast("请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        // The same fields as SplashActivity's auto-login.
        Map<String, String> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", password);
        // Cancelable, so Back can hide the dialog while the request keeps running; the callback
        // still fires afterwards and may open the main screen.
        showDialog(true);
        client.login(params).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                dismissProgressDialog();
                BaseBean<Object, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() != 0) {
                    showToast(baseBean.getError());
                    return;
                }
                // The data arrives as Gson's generic maps because the bean is typed
                // BaseBean<Object, Object>; writing it back to JSON and parsing that as UserBean
                // maps the fields by name.
                UserBean user = mGson.fromJson(mGson.toJson(baseBean.getData()), UserBean.class);
                // The password comes from the input field, not from the response.
                user.setPassword(password);
                MyApplication.sApp.setUserInfo(user);
                // The alias the logout paths delete.
                JPushInterface.setAlias(LoginActivity.this, sequence++, user.getUserId());
                // true finishes the login screen, so Back from the main screen does not return to
                // it.
                startNextActivity(null, MainActivity.class, true);
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                dismissProgressDialog();
                showToast("接口异常");
            }
        });
    }
}
