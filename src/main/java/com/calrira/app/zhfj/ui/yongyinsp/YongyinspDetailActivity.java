/*
 * Shows one approval item picked by a file id, lets the user approve or reject it, and then
 * reports back to the caller. The id comes from the "fileid" intent extra. When that extra is
 * absent and a user is logged in, the id comes from the JSON payload returned by
 * CommonTools.handleOpenClick, and an "isKill" preference is set so that onBack starts
 * MainActivity instead of going back. sendRequest fills three lists: detail rows, approval
 * opinions, and the documents shown in a locked right-hand drawer. Approve and reject each post
 * their own call. On success both lower the badge count and chain into send, which sets result
 * code 16 and finishes.
 */
package com.calrira.app.zhfj.ui.yongyinsp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.BigImagViewActivity;
import com.calrira.app.zhfj.LoginActivity;
import com.calrira.app.zhfj.MainActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.SplashActivity;
import com.calrira.app.zhfj.adapter.MyReporDetailtAdapter;
import com.calrira.app.zhfj.adapter.WensListAdapter;
import com.calrira.app.zhfj.adapter.YyDetailtBottomAdapter;
import com.calrira.app.zhfj.bean.ApproveItemBean;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.UserBean;
import com.calrira.app.zhfj.utill.CommonTools;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.view.EditInputDialog;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.calrira.app.zhfj.view.XXYYDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements EditInputDialog.UrlChangeListener so the reject dialog can return its typed text
 * through doChange.
 */
public class YongyinspDetailActivity extends BaseAutoActivity implements EditInputDialog.UrlChangeListener {

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.re_view_1)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_suggestion)
    RecyclerView recyclerViewBottom;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    @BindView(R.id.re_view)
    RecyclerView mRecyWens;   //右侧边显示文种的控件

    /**
     * Sent as "fileid" by all four requests in this class. It is set in onCreate from the extras
     * or from the open payload.
     */
    private String fileid;
    private YyDetailtBottomAdapter yyDetailtBottomAdapter;
    private MyReporDetailtAdapter myReporDetailtAdapter;

    /**
     * These three fields are filled only by setDetailCenter, which removes their keys from the row
     * map it is given.
     */
    private String mFormCode;
    private String mForceId;
    private String mFormName;
    private int pos;


    /**
     * This activity, kept as the Context for the badge calls made inside the network callbacks.
     */
    private YongyinspDetailActivity mYongyinspDetailActivity;


    ///////////////////////////////////////////////////////////////////////////////////////////////////
    //                                      生命周期
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yongyinsp_detail);
        ButterKnife.bind(this);
        // Locking the drawer closed stops the user from swiping it open. It still opens through
        // the programmatic openDrawer call in onClick.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mYongyinspDetailActivity = YongyinspDetailActivity.this;

        // The adapters must exist before sendRequest runs, because its callback calls
        // notifyDataSetChanged on them.
        initRecyclerView();
        initWen();
        // Opened with extras: "fileid" selects the item and "name" becomes the heading. Without a
        // "fileid" extra, the open payload is used instead.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("fileid") != null) {
            fileid = getIntent().getExtras().getString("fileid");
            title.setText(getIntent().getExtras().getString("name"));
            sendRequest();

        } else {

            if (MyApplication.sApp.getUserInfo() != null) {
                // commit writes the flag synchronously, so it is already stored when onBack later
                // reads it.
                SharedPreferences sharedPreferencesf = getSharedPreferences("isKill", MODE_PRIVATE);

                SharedPreferences.Editor resu = sharedPreferencesf.edit();
                resu.putBoolean("isKill", true);
                resu.commit();
                // The payload is parsed as a map of strings; "id" becomes fileid and "title" the
                // heading. When the payload is empty, no request is sent.
                if (!TextUtils.isEmpty(CommonTools.handleOpenClick(YongyinspDetailActivity.this))) {
                    Map<String, String> m = mGson.fromJson(CommonTools.handleOpenClick(YongyinspDetailActivity.this), new TypeToken<Map<String, String>>() {
                    }.getType());
                    fileid = m.get("id");
                    title.setText(m.get("title"));
                    sendRequest();

                }
            } else {
                startNextActivity(null, LoginActivity.class, true);
            }
        }

    }

    /**
     * Loads the item through yinzhanginfo with the session token, so a logged-in user is required.
     * On result 0 the data map supplies "infoList" (detail rows), "advaceMapList" (opinions) and
     * "writList" (drawer documents). A non-zero result with an error shows a one-button dialog
     * whose confirm and cancel both run onBack. A null body or a failed call only shows a toast.
     */
    private void sendRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        params.put("fileid", fileid);
        client.yinzhanginfo(params).enqueue(new Callback<BaseBean<Map<String, Object>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Map<String, Object>, Object>> call,
                                   Response<BaseBean<Map<String, Object>, Object>> response) {
                BaseBean<Map<String, Object>, Object> body = response.body();
                if (body == null) {
                    showToast("\u63a5\u53e3\u5f02\u5e38");
                } else {
                    if (body.getResult() == 0) {
                        Map<String, Object> data = body.getData();
                        List<Map<String, Object>> detailInfoList = (List<Map<String, Object>>) data.get("infoList");
                        List<Map<String, Object>> advaceMapList = (List<Map<String, Object>>) data.get("advaceMapList");
                        List<Map<String, Object>> wenList = (List<Map<String, Object>>) data.get("writList");
                        // The drawer list is updated only when infoList has entries, so writList
                        // is ignored when there are no detail rows.
                        if (null != detailInfoList && detailInfoList.size() != 0) {
                            mWensListAdapter.notifyDataSetChanged(wenList);
                        }
                        if (null != advaceMapList && !advaceMapList.equals("")) {
                            // Converting the Gson maps back to JSON and parsing them again turns
                            // the generic maps into typed ApproveItemBean objects.
                            List<ApproveItemBean> bottomDataList = mGson.fromJson(mGson.toJson(advaceMapList), new TypeToken<List<ApproveItemBean>>() {
                            }.getType());
                            yyDetailtBottomAdapter.notifyDataSetChanged(bottomDataList);
                        }
                        // Passed without any check, so a null or empty infoList also reaches the
                        // adapter.
                        myReporDetailtAdapter.notifyDataSetChanged(detailInfoList);
                    } else {
                        if (body.getError() != null) {
                            final XXYYDialog xxyyDialog = new XXYYDialog(
                                    YongyinspDetailActivity.this,
                                    XXYYDialog.DialogType.ONE_BUTTON);
                            xxyyDialog.setDesc(body.getError());
                            xxyyDialog.setText("\u8fd4\u56de\u4e0a\u4e00\u9875");
                            xxyyDialog
                                    .setOnDialogLister(new XXYYDialog.OnDialogListener() {

                                        @Override
                                        public void onConfirm() {
                                            onBack();
                                        }

                                        @Override
                                        public void onCancle() {
                                            onBack();
                                        }
                                    });
                            xxyyDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Map<String, Object>, Object>> call, Throwable t) {
                showToast("\u63a5\u53e3\u5f02\u5e38");

            }
        });
    }

    /**
     * An open drawer is closed first. Otherwise, if ExitSystemTask reports no SplashActivity,
     * SplashActivity is started and this screen finishes; if it does report one, the default back
     * behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            if (ExitSystemTask.getInstance().getActivity("SplashActivity") == null) {
                startNextActivity(null, SplashActivity.class, true);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Shows both title-bar buttons and gives the right one the tree icon; its tap is handled in
     * onClick.
     */
    @Override
    public void configActionBar() {
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.icon_tree);

    }

    /**
     * recyclerView lists the detail rows and recyclerViewBottom the approval opinions, both in
     * vertical linear layouts.
     */
    private void initRecyclerView() {
        //初始化第一个列表
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        myReporDetailtAdapter = new MyReporDetailtAdapter(mActivity);
        recyclerView.setAdapter(myReporDetailtAdapter);

        yyDetailtBottomAdapter = new YyDetailtBottomAdapter(this);
        recyclerViewBottom.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerViewBottom.setAdapter(yyDetailtBottomAdapter);
    }

    /**
     * Approve (layout_pass) first asks in a two-button dialog and calls sendRequestSubmit only on
     * confirm. Reject (layout_reject) opens EditInputDialog, whose text arrives later in doChange.
     */
    @OnClick({R.id.ll_back, R.id.btn_right, R.id.layout_pass, R.id.layout_reject})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBack();
                break;
            case R.id.btn_right:
                // The drawer opens only when the document list has entries; otherwise a toast is
                // shown.
                if (null != mWensListAdapter.dataList && mWensListAdapter.dataList.size() != 0) {
                    drawerLayout.openDrawer(GravityCompat.END);
                } else {
                    showToast("\u6682\u65e0\u6587\u4e66\u4fe1\u606f");
                }
                break;
            case R.id.layout_pass: //通过
                final XXYYDialog mXXDialog = new XXYYDialog(
                        YongyinspDetailActivity.this, XXYYDialog.DialogType.TWO_BUTTON);
                //设置文字
                mXXDialog.setText("\u786e\u8ba4", "\u53d6\u6d88");
                //设置描述内容
                mXXDialog.setDesc("\u60a8\u786e\u5b9a\u5ba1\u6279\u901a\u8fc7\uff1f");
                //设置回调监听事件
                mXXDialog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        mXXDialog.dismiss();
                        sendRequestSubmit();
                    }

                    @Override
                    public void onCancle() {
                        mXXDialog.dismiss();
                    }
                });
                mXXDialog.show();
                break;
            case R.id.layout_reject: //驳回
                String description = "\u8bf7\u8f93\u5165\u5185\u5bb9";
                showEdit(description);
                break;
        }
    }

    /**
     * 设置详情页面数据
     *
     * @param dataList
     * @param map
     * @return List<Map<String, Object>>
     */
    public List<Map<String, Object>> setDetailCenter(
            List<Map<String, Object>> dataList, Map<String, Object> map) {
        // Moves formcode, admId and formname into fields and removes them, leaving only display
        // entries. Each remaining entry is appended to dataList as {title: key, content: value +
        // ""}, and the mutated list is returned. Example: {formname:"A", x:1} sets the heading to
        // "A" and appends {title:"x", content:"1"}. Both map and dataList must be mutable, and the
        // three extracted values must be Strings or the casts throw.
        if (map.containsKey("formcode")) {
            mFormCode = (String) map.get("formcode");
            map.remove("formcode");
        }
        if (map.containsKey("admId")) {
            mForceId = (String) map.get("admId");
            map.remove("admId");
        }

        if (map.containsKey("formname")) {
            mFormName = (String) map.get("formname");
            map.remove("formname");
        }
        // The heading follows the stored mFormName, so a name kept from an earlier call is applied
        // even when this map has none.
        if (!TextUtils.isEmpty(mFormName)) {
            title.setText(mFormName);
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Map<String, Object> mapDetail = new HashMap<String, Object>();
            mapDetail.put("title", entry.getKey());
            mapDetail.put("content", entry.getValue() + "");
            dataList.add(mapDetail);
        }
        return dataList;
    }

    /**
     * Receives the reason typed into the reject dialog. Empty text shows a toast and sends
     * nothing, so a rejection always carries a reason.
     */
    @Override
    public void doChange(String quReason) {
        if (TextUtils.isEmpty(quReason)) {
            showToast("\u8bf7\u8f93\u5165\u9a73\u56de\u610f\u89c1");
            return;
        }
        sendRequestBh(quReason);
    }

    private void showEdit(String description) {
        // getFragmentManager returns the framework FragmentManager, so EditInputDialog is shown as
        // a platform DialogFragment.
        EditInputDialog.newInstance(description).show(getFragmentManager(), "EditInputDialog");
    }

    /**
     * Approves the item through saveyinzhang. On result 0 it shows the returned message, lowers
     * the badge by one and calls send; this screen closes only after send succeeds.
     */
    private void sendRequestSubmit() {
        UserBean userInfo = MyApplication.sApp.getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("fileid", fileid);
        client.saveyinzhang(params).enqueue(new Callback<BaseBean<String, Object>>() {//提交
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                BaseBean<String, Object> body = response.body();
                if (body == null) {
                    showToast("\u63a5\u53e3\u5f02\u5e38");
                } else {
                    if (body.getResult() == 0) {
                        showToast(body.getData());

                        // The badge count is stored as a string, and Integer.valueOf throws if it
                        // is not numeric. Example: "3" becomes 2, is stored as "2" and is pushed
                        // to the launcher; "0" stays 0, so the count never goes negative.
                        int tempNum = Integer.valueOf(MyApplication.sApp.getBageNum());
                        if (tempNum != 0) {
                            tempNum--;
                            MyApplication.sApp.setBageNum(tempNum + "");

                            // Devices whose manufacturer is exactly "HUAWEI" set the badge through
                            // JPush; all others use ShortcutBadger.
                            if ("HUAWEI".equals(android.os.Build.MANUFACTURER)) {
                                JPushInterface.setBadgeNumber(mYongyinspDetailActivity, tempNum);
                            } else {
                                ShortcutBadger.applyCount(mYongyinspDetailActivity, tempNum);
                            }
                        } else {
                            MyApplication.sApp.setBageNum("0");

                            if ("HUAWEI".equals(android.os.Build.MANUFACTURER)) {
                                JPushInterface.setBadgeNumber(mYongyinspDetailActivity, 0);
                            } else {
                                ShortcutBadger.applyCount(mYongyinspDetailActivity, 0);
                            }
                        }

                        // Runs only after a successful approve, so a failed approve never posts
                        // the seal notice.
                        send();
                    } else {
                        if (body.getError() != null) {
                            showToast(body.getError());
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                showToast("\u63a5\u53e3\u5f02\u5e38");
            }
        });
    }


    // <--------------------------文种列表----------------------------->
    WensListAdapter mWensListAdapter;

    /**
     * Sets up the drawer document list with 10/0/10/5 spacing for left, top, right and bottom.
     * Tapping an item marks it selected, redraws the list, and opens BigImagViewActivity with the
     * tapped index, the item's "name" as title, and the whole list as JSON. The viewer therefore
     * receives every document, not only the tapped one.
     */
    private void initWen() {
        HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
        //设置item之间左上右下的间距
        hashMap.put("left_decoration", 10);
        hashMap.put("top_decoration", 0);
        hashMap.put("right_decoration", 10);
        hashMap.put("bottom_decoration", 5);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(hashMap);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyWens.setLayoutManager(linearLayoutManager);
        mRecyWens.addItemDecoration(spacesItemDecoration);
        mWensListAdapter = new WensListAdapter(YongyinspDetailActivity.this);
        mRecyWens.setAdapter(mWensListAdapter);
        mWensListAdapter.setItemClickListener(new WensListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<String, Object> wenInfo, int postion) {
                mWensListAdapter.setSelectPos(postion);
                mWensListAdapter.notifyDataSetChanged();
                // 跳转图片浏览页面
                Bundle bundle = new Bundle();
                bundle.putInt("clickPostion", postion);
                bundle.putString("title", wenInfo.get("name") + "");
                bundle.putString("dataList", mGson.toJson(mWensListAdapter.dataList));
                startNextActivity(bundle, BigImagViewActivity.class);
            }
        });
    }

    /**
     * Rejects the item through rejectyinzhang, sending the reason as "column1". On success it
     * follows the same steps as sendRequestSubmit: toast, badge decrement, then send.
     */
    private void sendRequestBh(String opinion) {
        UserBean userInfo = MyApplication.sApp.getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("fileid", fileid);
        params.put("column1", opinion);
        client.rejectyinzhang(params).enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                BaseBean<String, Object> body = response.body();
                if (body == null) {
                    showToast("\u63a5\u53e3\u5f02\u5e38");
                } else {
                    if (body.getResult() == 0) {
                        showToast(body.getData());
                        int tempNum = Integer.valueOf(MyApplication.sApp.getBageNum());
                        if (tempNum != 0) {
                            tempNum--;
                            MyApplication.sApp.setBageNum(tempNum + "");
                            if ("HUAWEI".equals(android.os.Build.MANUFACTURER)) {
                                JPushInterface.setBadgeNumber(mYongyinspDetailActivity, tempNum);
                            } else {
                                ShortcutBadger.applyCount(mYongyinspDetailActivity, tempNum);
                            }

                        } else {
                            MyApplication.sApp.setBageNum("0");
                            if ("HUAWEI".equals(android.os.Build.MANUFACTURER)) {
                                JPushInterface.setBadgeNumber(mYongyinspDetailActivity, 0);
                            } else {
                                ShortcutBadger.applyCount(mYongyinspDetailActivity, 0);
                            }
                        }
                        send();
                    } else {
                        if (body.getError() != null) {
                            showToast(body.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                showToast("\u63a5\u53e3\u5f02\u5e38");
            }
        });
    }

    /**
     * Posts sealNotice for the same fileid after an approve or reject. On result 0 it returns
     * result code 16 carrying the "pos" extra this screen was started with (0 if absent), then
     * finishes.
     */
    private void send() {
        UserBean userInfo = MyApplication.sApp.getUserInfo();
        Map<String, String> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("fileid", fileid);
        client.sealNotice(map).enqueue(new Callback<BaseBean<String, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<String, Object>> call, Response<BaseBean<String, Object>> response) {
                BaseBean<String, Object> body = response.body();
                if (body == null) {
                    showToast("\u63a5\u53e3\u5f02\u5e38");
                } else {

                    if (body.getResult() == 0) {

                        Intent intent = new Intent();
                        intent.putExtra("pos", getIntent().getIntExtra("pos", 0));
                        setResult(16, intent); // 描述intent 带上 pos 返回代表 resultCode
                        finish(); // 销毁
                    } else {
                        if (body.getError() != null) {
                            showToast(body.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<String, Object>> call, Throwable t) {
                showToast("\u63a5\u53e3\u5f02\u5e38");
            }
        });
    }

    /**
     * When the isKill flag set on the open-payload path in onCreate is true, MainActivity is
     * started; otherwise onBackPressed handles the drawer or normal back. This class never resets
     * the flag.
     */
    private void onBack() {
        SharedPreferences sharedPreferences = getSharedPreferences("isKill", MODE_PRIVATE);
        boolean result = sharedPreferences.getBoolean("isKill", false);
        if (result) {
            startNextActivity(null, MainActivity.class, true);
        } else {
            onBackPressed();
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    //                                      Key 监听事件拦截
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截Key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key goes through onBack and is consumed, so the isKill check
            // applies to it as well.
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
