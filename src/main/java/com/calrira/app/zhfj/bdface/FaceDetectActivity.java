package com.calrira.app.zhfj.bdface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.aip.FaceSDKManager;
import com.calrira.app.zhfj.LoginActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.UserBean;

/**
 * 人脸验证（锁屏，extra "flag" 3：离开应用超过锁屏时长后回来）。人脸 SDK 需授权才能检测；授权未通过时
 * 无法验证人脸，本页说明原因，用户只能改用密码重新登录。
 */
public class FaceDetectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect);
        // The SDK checks its licence here; without a valid one it tracks no face.
        FaceSDKManager.getInstance().init(this, Config.licenseID, Config.licenseFileName);
        TextView tip = findViewById(R.id.tv_face_tip);
        tip.setText("人脸验证不可用：人脸识别 SDK 授权未通过。\n请使用用户名和密码重新登录。");
        findViewById(R.id.btn_face_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLogin();
            }
        });
    }

    /** Back also leads to the login screen: the locked screens stay closed. */
    @Override
    public void onBackPressed() {
        toLogin();
    }

    /** Clears the stored user and the push alias first, as the auth-error path does, so no restart logs in past the lock. */
    private void toLogin() {
        UserBean user = MyApplication.sApp.getUserInfo();
        MyApplication.sApp.deleteAlias(this, user != null ? user.getUserId() : "");
        MyApplication.sApp.setUserInfo(null);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
