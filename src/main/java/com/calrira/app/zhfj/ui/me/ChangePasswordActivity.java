/*
 * Lets the signed-in user replace their password. The form is checked locally, then one request
 * carries the session token and both passwords, and only a zero result code counts as success. On
 * success the screen closes. On any other outcome it stays open with a toast, so the user can
 * retry.
 */
package com.calrira.app.zhfj.ui.me;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.UserBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改密码：user!updatePass.action（token、oldPassword、newPassword）。成功后更新本地保存的密码，
 * 使开机自动登录用新密码。
 */
public class ChangePasswordActivity extends BaseAutoActivity {
    private TextView tvTitle;
    private EditText etOld;
    private EditText etNew;
    private EditText etConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        tvTitle = findViewById(R.id.title);
        etOld = findViewById(R.id.et_old_password);
        etNew = findViewById(R.id.et_new_password);
        etConfirm = findViewById(R.id.et_confirm_password);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void configActionBar() {
        tvTitle.setText("修改密码");
    }

    /**
     * Checks run in the order old, new, confirm, and the first failure shows its toast and returns
     * without sending anything. Inputs are not trimmed, so a trailing space is part of the
     * password and must also appear in the confirmation.
     */
    private void submit() {
        String oldPassword = etOld.getText().toString();
        final String newPassword = etNew.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新密码");
            return;
        }
        if (!newPassword.equals(etConfirm.getText().toString())) {
            showToast("两次输入的新密码不一致");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Expects a stored user to exist; the token comes from the same object that is rewritten
        // on success.
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        // The progress dialog opened here is closed first thing in both callbacks, so every
        // outcome dismisses it.
        showDialog(true);
        client.updatePass(params).enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                dismissProgressDialog();
                BaseBean<String, Object> body = response.body();
                // Retrofit gives a null body for responses outside the 2xx range, and that case is
                // reported the same way as a transport failure.
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                // Any nonzero result is a refusal by the server; its error text is shown and the
                // form is kept as typed.
                if (body.getResult() != 0) {
                    showToast(body.getError());
                    return;
                }
                // Changes only the password on the stored user and saves it back, leaving the
                // token and the other fields as they were. newPassword is final so this callback
                // can read it.
                UserBean user = MyApplication.sApp.getUserInfo();
                user.setPassword(newPassword);
                MyApplication.sApp.setUserInfo(user);
                // The success message is the server's data string.
                showToast(body.getData());
                finish();
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                dismissProgressDialog();
                showToast("接口异常");
            }
        });
    }
}
