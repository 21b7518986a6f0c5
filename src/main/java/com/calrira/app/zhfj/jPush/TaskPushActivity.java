/*
 * Shows a pushed task assignment and lets the user accept or refuse it. onCreate takes the task id
 * from extras for an in-app launch (non-zero "flags") or from the notification payload for a push
 * launch (flags set to 2, login required). It then sets up the list and loads details with
 * sendRequestDetail. The detail reply fills the adapter and sbId. Button clicks reach onClick,
 * which calls sendRequest; its reply lowers the launcher badge count and navigates. Where the user
 * lands afterwards depends on flags and the "isKill" preference.
 */
package com.calrira.app.zhfj.jPush;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.LoginActivity;
import com.calrira.app.zhfj.MainActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.SplashActivity;
import com.calrira.app.zhfj.adapter.MyReporDetailtAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.TaskBean;
import com.calrira.app.zhfj.ui.shangbao.MyReportDetailActivity;
import com.calrira.app.zhfj.ui.task.MyTaskListActivity;
import com.calrira.app.zhfj.ui.task.TaskEditDetailActivity;
import com.calrira.app.zhfj.utill.CommonTools;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.view.XXYYDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskPushActivity extends BaseAutoActivity {

    TextView tvTitle;
    Button btnLeft;
    EditText etReason;
    RecyclerView recyclerView;
    LinearLayout mLayoutReason;
    LinearLayout mLayoutRea;
    private MyReporDetailtAdapter myReporDetailtAdapter;

    /**
     * 2 when the screen was opened from a notification, otherwise the non-zero value passed in
     * extras; it is forwarded to TaskEditDetailActivity and checked when the accept dialog is
     * cancelled.
     */
    private int flags;
    private String taskId = "";
    /**
     * Filled from the archId row of the detail reply; while it is empty, tv_detail clicks do
     * nothing.
     */
    private String sbId = "";//json的值
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_push);
        ButterKnife.bind(this);
        // A missing or zero "flags" extra is treated as a notification open, not an in-app launch.
        if (getIntent().getExtras() != null && getIntent().getExtras().getInt("flags") != 0) {
            //本地
            flags = getIntent().getExtras().getInt("flags");
            taskId = getIntent().getExtras().getString("taskId");
        } else {
            //别人发给你,点击进来
            if (MyApplication.sApp.getUserInfo() == null) {//未登录
                startNextActivity(null, LoginActivity.class, true);
                return;
            }
            // Records that a push brought the user here; the refusal path reads it later to return
            // to MainActivity instead of going back.
            SharedPreferences.Editor editor = getSharedPreferences("isKill", MODE_PRIVATE).edit();
            //存储
            editor.putBoolean("isKill", true);
            editor.commit();
            flags = 2;
            // The payload is parsed as a flat string map whose "id" is the task id; with no
            // payload taskId stays empty.
            if(!TextUtils.isEmpty(CommonTools.handleOpenClick(this))){
                Map<String, String> mData = mGson.fromJson(CommonTools.handleOpenClick(this), new TypeToken<Map<String, String>>() {}.getType());
                taskId = mData.get("id");
            }
        }
        // The adapter must exist before the detail reply calls notifyDataSetChanged on it.
        initViewData();
        sendRequestDetail();
    }

    @Override
    public void configActionBar() {
        tvTitle.setText("任务指派");
        btnLeft.setVisibility(View.VISIBLE);
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            // Accept sends whatever reason text is present as feedback; only refusal requires it.
            case R.id.btn_accept:
                sendRequest("1");
                break;
            case R.id.btn_refuse:
                // Whitespace-only input counts as empty after trim.
                if ("".equals(etReason.getText().toString().trim())) {
                    showToast("请填写拒绝原因");
                    return;
                }
                sendRequest("2");
                break;
            case R.id.tv_detail:
                if (TextUtils.isEmpty(sbId)) {
                    return;
                }
                Bundle b = new Bundle();
                b.putString("id", sbId);
                startNextActivity(b, MyReportDetailActivity.class);
                break;
        }
    }

    private void initViewData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        myReporDetailtAdapter = new MyReporDetailtAdapter(mActivity);
        recyclerView.setAdapter(myReporDetailtAdapter);
    }

    //取到bean
    private TaskBean getTaskBean(Bundle b) {
        TaskBean taskBean = null;
        for (String key : b.keySet()) {
            if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(b.getString(JPushInterface.EXTRA_EXTRA))) {
                    return null;
                }
                taskBean = mGson.fromJson(b.getString(JPushInterface.EXTRA_EXTRA), TaskBean.class);
            }
        }
        return taskBean;
    }

    /**
     * Posts the decision ("1" accept, "2" refuse) with the trimmed reason as feedback and an empty
     * remark. On result 0 the badge count drops by one; then accept offers a dialog to go on to
     * feedback editing, while refuse navigates away.
     */
    private void sendRequest(final String isAccept) {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("id", taskId);
        map.put("feedback", etReason.getText().toString().trim());
        map.put("remark", "");
        map.put("acceptStatus", isAccept); //1 接受 2 拒绝
        client.accept(map).enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                BaseBean<String, Object> data = response.body();
                if (null == data) {
                    showToast("接口异常");
                    return;
                }
                if (data.getResult() == 0) {
                    // The badge count is stored as a string: "3" becomes 2, is written back as "2"
                    // and shown on the icon, while "0" stays at 0 rather than going negative.
                    int bageNum = Integer.valueOf(MyApplication.sApp.getBageNum());
                    if (bageNum != 0) {
                        bageNum--;
                        MyApplication.sApp.setBageNum(bageNum + "");
                        // Huawei devices get the count through JPush, other makers through
                        // ShortcutBadger.
                        if ("HUAWEI".equals(Build.MANUFACTURER)) {
                            JPushInterface.setBadgeNumber(MyApplication.sApp, bageNum);
                        } else {
                            ShortcutBadger.applyCount(MyApplication.sApp, bageNum);
                        }
                    } else {
                        MyApplication.sApp.setBageNum("0");
                        if ("HUAWEI".equals(Build.MANUFACTURER)) {
                            JPushInterface.setBadgeNumber(MyApplication.sApp, 0);
                        } else {
                            ShortcutBadger.applyCount(MyApplication.sApp, 0);
                        }
                    }
                    if ("1".equals(isAccept)) {
                        final XXYYDialog mXXYYDialog = new XXYYDialog(TaskPushActivity.this, XXYYDialog.DialogType.TWO_BUTTON);
                        mXXYYDialog.setDesc("接受任务成功");
                        mXXYYDialog.setText("立即反馈", "返回");
                        mXXYYDialog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
                            @Override
                            public void onConfirm() {
                                mXXYYDialog.dismiss();
                                Bundle b = new Bundle();
                                b.putString("taskId", taskId);
                                // TaskEditDetailActivity receives the task id, "typw" = 1 and the
                                // same flags.
                                b.putInt("typw", 1);
                                b.putInt("flags", flags);
                                startNextActivity(b, TaskEditDetailActivity.class, true);
                            }

                            @Override
                            public void onCancle() {
                                mXXYYDialog.dismiss();
                                // For a notification launch (flags 2) open the task list;
                                // otherwise go back.
                                if (2 == flags) {
                                    startNextActivity(null, MyTaskListActivity.class, true);
                                } else {
                                    onBackPressed();
                                }
                            }
                        });
                        mXXYYDialog.show();
                    } else {
                        // The preference stays true once any notification opened this screen, so
                        // refusal then lands on MainActivity.
                        SharedPreferences sp = getSharedPreferences("isKill", MODE_PRIVATE);
                        if (sp.getBoolean("isKill", false)) {
                            startNextActivity(null, MainActivity.class, true);
                        } else {
                            onBackPressed();
                        }
                        // The toast shows the server's error field, here after a successful
                        // result.
                        showToast(data.getError());
                    }
                } else {
                    if (data.getError() != null) {
                        showToast(data.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Loads the task fields; the task id is sent under the key "fileid".
     */
    private void sendRequestDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("fileid", taskId);
        client.taskinfo(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> data = response.body();
                if (null == data) {
                    showToast("接口异常");
                    return;
                }
                if (data.getResult() == 0) {
                    // The reply's data is read as a map whose "infoList" is a list of
                    // title/content maps, one per displayed row.
                    List<Map<String, String>> list = (List<Map<String, String>>) ((Map) data.getData()).get("infoList");
                    for (int i = 0; i < list.size(); i++) {
                        // The archId row is not displayed: its content becomes sbId for the detail
                        // link and the row is removed from the list.
                        if (list.get(i) != null && "archId".equals(list.get(i).get("title"))) {
                            sbId = list.get(i).get("content").toString();
                            list.remove(i);
                        }
                    }
                    myReporDetailtAdapter.notifyDataSetChanged((List) list);
                    // The reason input areas appear only after the details load successfully.
                    mLayoutRea.setVisibility(View.VISIBLE);
                    mLayoutReason.setVisibility(View.VISIBLE);
                } else {
                    // On a server error the only way on is back, whether the dialog is confirmed
                    // or cancelled.
                    final XXYYDialog oneDialog = new XXYYDialog(TaskPushActivity.this, XXYYDialog.DialogType.ONE_BUTTON);
                    oneDialog.setDesc(data.getError());
                    oneDialog.setText("返回上一页");
                    oneDialog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                            onBackPressed();
                        }

                        @Override
                        public void onCancle() {
                            onBackPressed();
                        }
                    });
                    oneDialog.show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When ExitSystemTask has no SplashActivity recorded, for example after a launch straight
        // into this screen, back restarts the splash and closes this screen instead of the default
        // back.
        if (ExitSystemTask.getInstance().getActivity("SplashActivity") == null) {
            startNextActivity(null, SplashActivity.class, true);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
