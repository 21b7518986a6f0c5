/*
 * Displays one approval item and lets the user go on to approve it. onCreate sets up the detail,
 * opinion and document lists. It then fills them in one of two ways: a fixed sample for the demo
 * account, or a server request through sendRequestDetail that uses the keys held in spInfo. The
 * detail response is kept in allList, and sendRequestGet later reads it to fetch the approval form
 * and open ShenpiOptionActivity for a result. That result, under request code 15, is passed back
 * to the caller with code 14, and this screen closes. Leaving goes through onBack, which checks
 * the "isKill" preference set on the push path to choose between MainActivity and normal back
 * handling.
 */
package com.calrira.app.zhfj.ui.shenpi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.BigImagViewActivity;
import com.calrira.app.zhfj.LoginActivity;
import com.calrira.app.zhfj.MainActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.SplashActivity;
import com.calrira.app.zhfj.WebActivity;
import com.calrira.app.zhfj.adapter.ShenpiDetailAdapter;
import com.calrira.app.zhfj.adapter.SimpleDetailAdapter;
import com.calrira.app.zhfj.adapter.SuggestionAdapter;
import com.calrira.app.zhfj.adapter.WensListAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.SerializableMap;
import com.calrira.app.zhfj.bean.ShowAppInfo;
import com.calrira.app.zhfj.constant.Const;
import com.calrira.app.zhfj.utill.CommonTools;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.calrira.app.zhfj.view.XXYYDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one approval item: detail rows, a document list in a right-hand drawer and an optional
 * list of earlier opinions. It opens in one of three ways: a fixed sample for the demo account,
 * extras from a list screen, or a push notification.
 */
public class ShenpiDetailActivity extends BaseAutoActivity {

    String stageFlag;
    /**
     * Set from spInfo's "sfId" in sendRequestDetail. It is used as "caseId" for the gallery, as
     * fileid in the document web URL and as "fileid" in sendRequestDetailQz. It stays null on the
     * demo path.
     */
    String caseId;
    Map<String, String> data1;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;//声明DrawerLayout
    @BindView(R.id.tv_suggestion)
    TextView tvSuggestion;

    /**
     * Shows the list of earlier opinions. Its container mLinearLayoutTj is made visible only when
     * such a list arrives with entries.
     */
    SuggestionAdapter adapterSuggestion;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_suggestion)
    RecyclerView recyclerViewSuggestion;

    SimpleDetailAdapter adapter;

    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.recy_wens)
    RecyclerView mRecyWens;
    /**
     * Document list shown in the end-side drawer. Its dataList decides whether the tree button
     * opens the drawer, and the whole list is serialized to JSON for the big-image viewer.
     */
    WensListAdapter mWensListAdapter;

    @BindView(R.id.ll_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.linearlayout_tj)
    LinearLayout mLinearLayoutTj;

    /**
     * Data map of the last successful detail response. sendRequestGet reads its approval keys from
     * here, so it stays null until sendRequestDetail succeeds with data.
     */
    Map<String, Object> allList;
    private String forceExeId;
    /**
     * Taken from the "type" intent extra, which defaults to 0 when absent. It selects the endpoint
     * in sendRequestDetailQz and is forwarded to ShenpiOptionActivity.
     */
    private int type;
    /**
     * Key map for the current item, taken from the "spInfo" extra or parsed from push JSON.
     * sendRequestDetail reads every request key from it, and sendRequestGet still takes
     * standFilesNo from it.
     */
    private SerializableMap spInfo;

    /**
     * Set from the item's "formCode" by sendRequestDetail, and by setDetailCenter when a
     * forced-execution detail has loaded. The picture gallery receives it as "formCode".
     */
    private String mFormCode;
    /**
     * Adapter for the main detail rows. Each row is a map with name, value and type keys: type "1"
     * marks base-info rows, "3" the first file-info row and "2" the remaining ones.
     */
    ShenpiDetailAdapter mShenpiDetailAdapter;
    private ArrayList mImgList;
    /**
     * The drawer is locked closed so that a swipe cannot open it; only the openDrawer call behind
     * the tree button opens it. Both list setups run before any data path, because every path
     * writes to their adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenpi_detail);
        ButterKnife.bind(this);
        //通过调用DrawerLayout.setDrawerLockMode将抽屉锁住（禁止打开和关闭事件
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initView();
        initWen();
        // The demo account never contacts the server. Six hard-coded rows go straight to the
        // detail adapter, while the drawer list, caseId and allList stay unset and the bottom bar
        // is not made visible here.
        if (MyApplication.sApp.getUserInfo() != null
                && "demo_user".equals(MyApplication.sApp.getUserInfo().getUserName())) {
            tvTitle.setText("详情");
            List<Map<String, String>> list = new LinkedList<>();
            Map<String, String> map = new HashMap<>();
            map.put("name", "案由");
            map.put("value", "在露天场所或者垃圾收容器内焚烧秸秆、树叶、垃圾或者其他废弃物");
            map.put("type", "1");
            list.add(map);
            Map<String, String> map1 = new HashMap<>();
            map1.put("name", "当事人");
            map1.put("value", "张三");
            map1.put("type", "1");
            list.add(map1);
            Map<String, String> map2 = new HashMap<>();
            map2.put("name", "性别");
            map2.put("value", "男");
            map2.put("type", "1");
            list.add(map2);
            Map<String, String> map3 = new HashMap<>();
            map3.put("name", "地址");
            map3.put("value", "示例省示例市示例区示例路");
            map3.put("type", "1");
            list.add(map3);
            Map<String, String> map4 = new HashMap<>();
            map4.put("name", "电话");
            map4.put("value", "");
            map4.put("type", "1");
            list.add(map4);
            Map<String, String> map5 = new HashMap<>();
            map5.put("name", "处罚依据");
            map5.put("value", "违反了第四十五条第五项在露天场所或者垃圾收容器内焚烧秸秆、树叶、垃圾或者其他废弃物 ");
            // The last sample row uses type "2", the same type sendRequestDetail gives to
            // file-info rows after the first.
            map5.put("type", "2");
            list.add(map5);
            mShenpiDetailAdapter.notifyDataSetChanged(list);
        } else {


            // An "spInfo" extra means the screen came from the app's own list; it carries the keys
            // that sendRequestDetail sends. A push may carry other extras (JMessageExtra).
            if (getIntent().getExtras() != null && getIntent().getExtras().get("spInfo") != null) {
                spInfo = (SerializableMap) getIntent().getExtras().get("spInfo");
                type = getIntent().getIntExtra("type", 0);
                // On this path the title comes from the "name" extra; the push path uses the
                // payload's taskName instead.
                tvTitle.setText(getIntent().getExtras().getString("name"));

                sendRequestDetail();
            } else { // 推送过来的消息
                // A push open needs a logged-in user to supply the token. Without one, the login
                // screen is started and onCreate returns before any request is made.
                if (MyApplication.sApp.getUserInfo() == null) {
                    startNextActivity(null, LoginActivity.class, true);
                    return;
                }
                // Records that the screen was opened from a push, so onBack starts MainActivity
                // instead of doing a plain back. commit writes the flag synchronously, and nothing
                // in this class sets it back to false.
                SharedPreferences preferences = getSharedPreferences("isKill", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isKill", true); //存入boolean类型的数据
                editor.commit(); //提交保存

                // The push JSON is read as a string-to-string map, and its keys become spInfo.
                // When handleOpenClick returns an empty string, no request is made and the lists
                // stay empty.
                if (!TextUtils.isEmpty(CommonTools.handleOpenClick(this))) {
                    Map stringMap = (Map) mGson.fromJson(CommonTools.handleOpenClick(this), new TypeToken<Map<String, String>>() {
                    }.getType());
                    spInfo = new SerializableMap();
                    spInfo.setMap(stringMap);
                    Log.v("PushMessageReceiver", CommonTools.handleOpenClick(this));
                    tvTitle.setText((CharSequence) spInfo.getMap().get("taskName"));
                    sendRequestDetail();
                }
            }
        }
    }

    /**
     * Shared exit used by the hardware back key, the back button and the detail error dialogs.
     * With isKill true, MainActivity is started; otherwise onBackPressed below runs, which first
     * closes an open drawer.
     */
    private void onBack() {
        // 如果是推送过来的
        SharedPreferences preferences = getSharedPreferences("isKill", Context.MODE_PRIVATE);
        boolean isKill = preferences.getBoolean("isKill", false);
        if (isKill) {
            startNextActivity(null, MainActivity.class, true);
        } else {
            onBackPressed();
        }
    }

    /**
     * Consumes the back key so that it always goes through onBack; every other key keeps the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows both title-bar buttons. The right one gets the tree icon and, in onClick, opens the
     * document drawer.
     */
    @Override
    public void configActionBar() {
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.icon_tree);
    }

    /**
     * Sets up the drawer's document list. Clicking an item marks it as selected, redraws the list
     * and opens BigImagViewActivity with the clicked position, the item's name as title and the
     * full list as JSON.
     */
    private void initWen() {
        // Spacing for the decoration: 10 on the left and right, 0 on top and 5 at the bottom.
        // initView uses the same values.
        HashMap<String, Integer> space = new HashMap<String, Integer>();
        space.put("left_decoration", 10);
        space.put("top_decoration", 0);
        space.put("right_decoration", 10);
        space.put("bottom_decoration", 5);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(space);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyWens.setLayoutManager(linearLayoutManager);
        mRecyWens.addItemDecoration(itemDecoration);
        mWensListAdapter = new WensListAdapter(this);
        mRecyWens.setAdapter(mWensListAdapter);
        mWensListAdapter.setItemClickListener(new WensListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<String, Object> data, int clickPostion) {
                //刷新
                mWensListAdapter.setSelectPos(clickPostion);
                mWensListAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putInt("clickPostion", clickPostion);
                // Prefixing "" turns a missing name into the text "null" instead of passing null.
                bundle.putString("title", "" + data.get("name"));
                bundle.putString("dataList", mGson.toJson(mWensListAdapter.dataList));
                startNextActivity(bundle,BigImagViewActivity.class);
            }
        });
    }

    /**
     * One handler for the back, document, picture, approve and tree buttons. A fresh Bundle is
     * made on each click, but only the picture and document branches fill it.
     */
    @OnClick({R.id.ll_back, R.id.ll_wenshu, R.id.ll_pic, R.id.ll_shenpi, R.id.btn_right})
    void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_right:
                //开启抽屉，跟关闭抽屉的方法一样
                if (mWensListAdapter.dataList == null || mWensListAdapter.dataList.size() == 0) {
                    showToast("暂无文书信息");
                } else {
                    drawerLayout.openDrawer(Gravity.END);
                }
                break;
            case R.id.ll_back:
                onBack();
                break;

            case R.id.ll_pic:

                // Both values are set by sendRequestDetail, and setDetailCenter may later replace
                // mFormCode. On the demo path both are null.
                bundle.putString("caseId", caseId);
                bundle.putString("formCode", mFormCode);
                startNextActivity(bundle, PicGalleryActivity.class);
                break;
            case R.id.ll_shenpi:
                // Needs allList from a successful detail response, because sendRequestGet reads
                // its keys from it.
                sendRequestGet();
                break;
            case R.id.ll_wenshu:
                // Builds the document page URL from the service base, with the case id as fileid
                // and the current user's token as query parameters.
                bundle.putString("url", Const.sServiceUrl + "case!detail.action?fileid=" + caseId + "&token=" + MyApplication.sApp.getUserInfo().getToken());
                bundle.putString("title", "文书");
                startNextActivity(bundle, WebActivity.class);
                break;
        }
    }

    /*************************************************************************************************
     * 详细列表初始化
     *************************************************************************************************/
    private void initView() {
        HashMap<String, Integer> space = new HashMap<String, Integer>();
        space.put("left_decoration", 10);
        space.put("top_decoration", 0);
        space.put("right_decoration", 10);
        space.put("bottom_decoration", 5);
        // The main detail list and the opinion list share this single decoration instance and its
        // spacing.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(space);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        mShenpiDetailAdapter = new ShenpiDetailAdapter(mActivity);
        recyclerView.setAdapter(mShenpiDetailAdapter);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity);
        recyclerViewSuggestion.setLayoutManager(linearLayoutManager2);
        recyclerViewSuggestion.addItemDecoration(itemDecoration);
        adapterSuggestion = new SuggestionAdapter(mActivity);
        recyclerViewSuggestion.setAdapter(adapterSuggestion);
    }

    /*************************************************************************************************
     * 获取立案详情的步骤
     *************************************************************************************************/
    private void sendRequestDetail() {
        // Copies the request keys from spInfo. orderId is sent under the name flowId, and a
        // missing areaCode is sent as an empty string. caseId and mFormCode are recorded along the
        // way for the gallery and document buttons.
        Map map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("sfId", spInfo.getMap().get("sfId"));
        caseId = (String) spInfo.getMap().get("sfId");
        map.put("entityId", spInfo.getMap().get("entityId"));
        map.put("processKey", spInfo.getMap().get("processKey"));
        map.put("processName", spInfo.getMap().get("processName"));
        map.put("taskKey", spInfo.getMap().get("taskKey"));
        map.put("taskName", spInfo.getMap().get("taskName"));
        map.put("standFilesNo", spInfo.getMap().get("standFilesNo"));
        map.put("flowId", spInfo.getMap().get("orderId"));
        map.put("taskId", spInfo.getMap().get("taskId"));
        map.put("areaCode", spInfo.getMap().get("areaCode") == null ? "" : (String) spInfo.getMap().get("areaCode"));
        map.put("areaName", spInfo.getMap().get("areaName"));
        map.put("formCode", spInfo.getMap().get("formCode"));
        mFormCode = (String) spInfo.getMap().get("formCode");
        map.put("processId", spInfo.getMap().get("processId"));

        // On success, baseInfoList rows and then fileInfoList rows are mapped into the detail
        // adapter, writList fills the drawer, and a non-empty advaceList fills and shows the
        // opinion panel.
        Call<BaseBean<Map<String, Object>, Object>> call = client.pageinfo(map);
        call.enqueue(new Callback<BaseBean<Map<String, Object>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Map<String, Object>, Object>> call, Response<BaseBean<Map<String, Object>, Object>> response) {

                BaseBean<Map<String, Object>, Object> result = response.body();
                // A null body, as Retrofit gives for a non-2xx status, only produces a toast and
                // leaves the screen unchanged.
                if (result == null) {
                    showToast("接口异常");
                    return;
                }
                if (result.getResult() == 0) {
                    if (result.getData() != null) {
                        // The bottom bar is made visible only here, once the response carries
                        // data.
                        mLayoutBottom.setVisibility(View.VISIBLE);

                        List<Map<String, String>> showList = new LinkedList<>();
                        allList = result.getData();
                        List<Map<String, String>> baseInfoList = (List<Map<String, String>>) allList.get("baseInfoList");
                        List writList = (List) allList.get("writList");

                        // A missing or empty writList leaves the drawer adapter untouched, so the
                        // tree button will report that there are no documents.
                        if (writList != null && writList.size() != 0) {
                            mWensListAdapter.notifyDataSetChanged(writList);
                        }
                        if (baseInfoList != null && baseInfoList.size() != 0) {
                            for (Map<String, String> value : baseInfoList) {
                                // Server rows use title/content keys, which are renamed to the
                                // adapter's name/value. Values are copied as they are, so a
                                // missing content gives a null value.
                                Map<String, String> map = new HashMap<>();
                                map.put("name", value.get("title"));
                                map.put("value", value.get("content"));
                                map.put("type", "1");
                                showList.add(map);
                            }
                        }


                        List<Map<String, String>> fileInfoList = (List<Map<String, String>>) allList.get("fileInfoList");
                        if (fileInfoList != null && fileInfoList.size() != 0) {
                            // Only the first file-info row gets type "3". For three rows the types
                            // are 3, 2, 2, and all of them follow the base-info rows.
                            int i = 0;
                            for (Map<String, String> value : fileInfoList) {
                                Map<String, String> map = new HashMap<>();
                                map.put("name", value.get("title"));
                                map.put("value", value.get("content"));
                                if (i == 0) {
                                    map.put("type", "3");
                                } else {
                                    map.put("type", "2");
                                }
                                showList.add(map);
                                i++;
                            }
                        }
                        mShenpiDetailAdapter.notifyDataSetChanged(showList);
                        List<Map<String, String>> tijiaoList = (List<Map<String, String>>) allList.get("advaceList");
                        // This return comes after the detail list has already been shown, so a
                        // missing or empty opinion list only leaves the opinion panel as it is.
                        if (tijiaoList == null || tijiaoList.size() == 0) return;
                        mLinearLayoutTj.setVisibility(View.VISIBLE);
                        adapterSuggestion.notifyDataSetChanged(tijiaoList);
                    } else {
                        // Result 0 without data: a one-button dialog shows the error text, and
                        // both of its callbacks leave through onBack.
                        final XXYYDialog mDiagLog = new XXYYDialog(ShenpiDetailActivity.this, XXYYDialog.DialogType.ONE_BUTTON);
                        mDiagLog.setDesc(result.getError());
                        mDiagLog.setText("返回上一页");
                        mDiagLog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
                            @Override
                            public void onConfirm() {
                                onBack();
                            }

                            @Override
                            public void onCancle() {
                                onBack();
                            }
                        });
                        mDiagLog.show();
                    }
                } else {
                    // A non-zero result shows the same leave dialog only when an error text is
                    // present; without one, nothing is shown.
                    if (result.getError() != null) {
                        final XXYYDialog mDiagLog = new XXYYDialog(ShenpiDetailActivity.this, XXYYDialog.DialogType.ONE_BUTTON);
                        mDiagLog.setDesc(result.getError());
                        mDiagLog.setText("返回上一页");
                        mDiagLog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
                            @Override
                            public void onConfirm() {
                                onBack();
                            }

                            @Override
                            public void onCancle() {
                                onBack();
                            }
                        });
                        mDiagLog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Map<String, Object>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Loads forced-execution details. Type 2 calls showAdmInfo and type 3 calls showExeInfo,
     * sending the case id, forceExeId, staute "0" and the given stageFlag. The length of the
     * returned list decides how its elements become rows.
     */
    private void sendRequestDetailQz(String stageFlag) {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("fileid", caseId);
        map.put("forceexeId", forceExeId);
        map.put("staute", "0");
        map.put("stageFlag", stageFlag);
        Call<BaseBean<List<Map<String, Object>>, Object>> call = null;
        switch (type) {
            case 2:  // 行政强制的接口
                call = client.showAdmInfo(map);
                break;
            case 3:// 强制的接口
                call = client.showExeInfo(map);
                break;
        }
        call.enqueue(new Callback<BaseBean<List<Map<String, Object>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, Object>>, Object>> call, Response<BaseBean<List<Map<String, Object>>, Object>> response) {
                BaseBean<List<Map<String, Object>>, Object> result = response.body();
                if (result == null) {
                    showToast("接口异常");
                    return;
                }
                if (result.getResult() == 0) {
                    if (result.getData() != null) {
                        List<Map<String, Object>> list = new LinkedList<>();
                        List<Map<String, Object>> data = result.getData();
                        // With one element, its keys become type "1" rows and the element is
                        // removed. data is the same list that getData() returns, so the later
                        // checks see size 0 and add nothing more.
                        if (result.getData().size() == 1) {
                            Map<String, Object> map1 = result.getData().get(0);
                            Set<String> keys = map1.keySet();
                            for (String key : keys) {
                                Map<String, Object> map2 = new HashMap<>();
                                // Skipped so that this flag never shows up as a detail row.
                                if ("showTibaoBtn".equals(key)) {
                                    continue;
                                }
                                map2.put("name", key);
                                // Every value other than showTibaoBtn must be non-null here,
                                // because toString is called on it.
                                map2.put("value", map1.get(key).toString());
                                map2.put("type", "1");
                                list.add(map2);
                            }
                            data.remove(0);
                        }

                        // With exactly two elements nothing is removed. Element 0 gives type "1"
                        // rows, element 1 gives type "2" rows through setDetailCenter, and no
                        // opinion list is shown.
                        if (result.getData().size() == 2) {
                            Map<String, Object> map3 = result.getData().get(0);
                            Set<String> keys = map3.keySet();
                            for (String key : keys) {
                                Map<String, Object> map4 = new HashMap<>();
                                if ("showTibaoBtn".equals(key)) {
                                    continue;//判断    boolean           是否  显示按钮。    “提报”
                                }
                                map4.put("name", key);
                                map4.put("value", map3.get(key).toString());
                                map4.put("type", "1");
                                list.add(map4);
                            }

                            Map<String, Object> map5 = result.getData().get(1);
                            List<Map<String, Object>> listDetailCenter = setDetailCenter(map5);
                            list.addAll(listDetailCenter);
                        }

                        // With three or more elements, each remove(0) shifts the list, so get(0)
                        // after the first removal is the original second element. For five
                        // elements, rows come from elements 0 and 1, and the last three become the
                        // opinion list.
                        if (result.getData().size() >= 3) {
                            Map<String, Object> map6 = result.getData().get(0);
                            Set<String> keys = map6.keySet();
                            for (String key : keys) {
                                Map<String, Object> map7 = new HashMap<>();
                                if ("showTibaoBtn".equals(key)) {
                                    continue;//判断    boolean           是否  显示按钮。    “提报”
                                }
                                map7.put("name", key);
                                map7.put("value", map6.get(key).toString());
                                map7.put("type", "1");
                                list.add(map7);
                            }
                            data.remove(0);

                            Map<String, Object> map8 = result.getData().get(0);
                            List<Map<String, Object>> listDetailCenter = setDetailCenter(map8);
                            list.addAll(listDetailCenter);
                            data.remove(0);

                            // Round-tripping through JSON turns the remaining Object-valued maps
                            // into the string maps the opinion adapter takes.
                            List<Map<String, String>> tijiaoList = mGson.fromJson(mGson.toJson(data), new TypeToken<List<Map<String, String>>>() {
                            }.getType());
                            mLinearLayoutTj.setVisibility(View.VISIBLE);
                            adapterSuggestion.notifyDataSetChanged(tijiaoList);
                        }

                        adapter.notifyDataSetChanged(list);
                    } else {
                        showToast(result.getError());
                    }
                } else {
                    if (result.getError() != null) {
                        showToast(result.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, Object>>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Turns one response map into type "2" rows, one for each key left after formcode, admId,
     * formname, stageFlag and fileid are removed. It modifies the map passed in. A present
     * formcode replaces mFormCode for the picture gallery. Values go through "" + value, so a null
     * value shows as "null".
     */
    public List<Map<String, Object>> setDetailCenter(Map<String, Object> map) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (map.containsKey("formcode")) {
            mFormCode = (String) map.get("formcode");
            map.remove("formcode");
        }
        if (map.containsKey("admId")) {
            map.remove("admId");
        }
        if (map.containsKey("formname")) {
            map.remove("formname");
        }
        if (map.containsKey("stageFlag")) {
            map.remove("stageFlag");
        }
        if (map.containsKey("fileid")) {
            map.remove("fileid");
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Map<String, Object> map2 = new HashMap<>();
            map2.put("name", entry.getKey());
            map2.put("value", "" + entry.getValue());
            map2.put("type", "2");
            list.add(map2);
        }
        return list;
    }



    /**
     * Only request code 15, the approval screen, is handled. Its clickPos is passed back with
     * result code 14 and this screen finishes. A null result intent is ignored, so the screen
     * stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 15) {
            Intent intent = new Intent();
            intent.putExtra("clickPos",data.getExtras().getInt("clickPos"));
            setResult(14, intent);
            finish();
        }
    }

    /*************************************************************************************************
     * 点击审批跳转到审批界面
     *************************************************************************************************/
    private void sendRequestGet() {
        // Requests the approval form using the keys returned by the detail request, read from
        // allList through CommonTools.getString. The one exception is standFilesNo, which still
        // comes from spInfo. Unlike sendRequestDetail, flowId here comes from the response's own
        // flowId key rather than orderId.
        Map map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("sfId", CommonTools.getString(allList.get("sfId")));
        map.put("entityId", CommonTools.getString(allList.get("entityId")));
        map.put("processId", CommonTools.getString(allList.get("processId")));
        map.put("processKey", CommonTools.getString(allList.get("processKey")));
        map.put("processName", CommonTools.getString(allList.get("processName")));
        map.put("taskKey", CommonTools.getString(allList.get("taskKey")));
        map.put("taskName", CommonTools.getString(allList.get("taskName")));
        map.put("standFilesNo", spInfo.getMap().get("standFilesNo"));
        map.put("flowId", CommonTools.getString(allList.get("flowId")));
        map.put("taskId", CommonTools.getString(allList.get("taskId")));
        map.put("areaCode", CommonTools.getString(allList.get("areaCode")));
        map.put("areaName", CommonTools.getString(allList.get("areaName")));
        Call<BaseBean<ShowAppInfo, Object>> call = client.showApprove(map);
        call.enqueue(new Callback<BaseBean<ShowAppInfo, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<ShowAppInfo, Object>> call, final Response<BaseBean<ShowAppInfo, Object>> response) {

                BaseBean<ShowAppInfo, Object> result = response.body();
                if (result == null) {
                    showToast("接口异常");
                    return;
                }
                if (result.getResult() == 0) {
                    Bundle bundle = new Bundle();
                    // On success, the form data, the screen type and the caller's clickPos are
                    // handed to ShenpiOptionActivity. It is started with request code 15 so that
                    // onActivityResult can relay its result.
                    bundle.putSerializable("allInfo", result.getData());
                    bundle.putInt("type", type);
                    bundle.putInt("clickPos",getIntent().getIntExtra("clickPos", 0));
                    startNextActivityForResult(bundle, ShenpiOptionActivity.class, 15);

                } else {
                    if (result.getError() != null) {
                        // Here the error dialog only dismisses itself and the user stays on this
                        // screen, unlike the detail errors, which leave through onBack.
                        final XXYYDialog mDiagLog = new XXYYDialog(ShenpiDetailActivity.this, XXYYDialog.DialogType.ONE_BUTTON);
                        mDiagLog.setDesc(result.getError());
                        mDiagLog.setText("确定");
                        mDiagLog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
                            @Override
                            public void onConfirm() {
                                mDiagLog.dismiss();
                            }

                            @Override
                            public void onCancle() {
                                mDiagLog.dismiss();
                            }
                        });
                        mDiagLog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<ShowAppInfo, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * An open document drawer is closed first. Otherwise, when ExitSystemTask holds no
     * SplashActivity, the splash screen is started and this screen finishes; when it holds one,
     * the default back behaviour runs.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {//判断当前抽屉的状态
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            if (ExitSystemTask.getInstance().getActivity("SplashActivity") == null) {//只启动了这个界面
                startNextActivity(null, SplashActivity.class, true);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }
}
