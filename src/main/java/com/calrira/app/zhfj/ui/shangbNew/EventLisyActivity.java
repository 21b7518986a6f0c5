/*
 * Shows a paged list of reported events over five tabs, with pull-to-refresh, load-more, search
 * filters and per-row actions. The selected tab index, clickPos, is sent with every list request
 * as "tabs" and also decides what each row button does; itemClick holds the row that a later
 * dialog or request acts on. Retrofit callbacks hand each page to the adapter, update the two tab
 * badges and correct currentPage. As an Observer on a shared subject, updateList reloads the list
 * or drops a row and lowers a badge when another screen reports a change.
 */
package com.calrira.app.zhfj.ui.shangbNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.EventListAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.ui.shangbao.MyReportDetailActivity;
import com.calrira.app.zhfj.ui.shangbao.ShangbaoAddActivity;
import com.calrira.app.zhfj.ui.shangbao.ShangbaoSearchActivity;
import com.calrira.app.zhfj.ui.task.TaskEditDetailActivity;
import com.calrira.app.zhfj.utill.CommonTools;
import com.calrira.app.zhfj.utill.ConcreteSubject;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.utill.Observer;
import com.calrira.app.zhfj.view.ListDialog;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.calrira.app.zhfj.view.XXYYDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 事件上报列表
 */

public class EventLisyActivity extends BaseAutoActivity implements Observer {
    Button mBtnRight;
    Button mBtnRight2;
    Button btnLeft;
    TextView title;
    TabLayout tabLayout;
    SwipeRefreshLayout mRefreshLayout;
    SwipeMenuRecyclerView recyclerView;
    EventListAdapter mEventListAdapter;
    /**
     * One-based page index sent as "pageindex". Every path that starts over sets it back to 1, and
     * every failed or empty response steps it back by one, never going below 1.
     */
    private int currentPage = 1;
    private String[] tabTitle = new String[]{"我的上报", "待派遣", "待反馈", "待结案", "已完成"};
    /**
     * Search filters, sent with every list request. They start as empty strings and change only
     * when the search screen returns result code 12. They are kept across tab switches and
     * refreshes.
     */
    String number = "", name = "", state = "", dateStart = "", dateEnd = "";
    /**
     * mTvRedNum and mTvJaRedNum are the badge views inside the custom tabs for 待派遣 and 待结案. They
     * are assigned in initData, so nothing may touch them before it runs.
     */
    private TextView mTvRedNum,mTvJaRedNum,tv_tab_title,tvJaNUm;
    /**
     * clickPos is the selected tab, 0 to 4, in the order initData adds the tabs. itemClick is the
     * row position of the last left or right row-button click, read later by dialog callbacks and
     * by the remove, back and close requests.
     */
    private int clickPos = 0, itemClick = 0;//1待派遣   2待反馈  3待结案
     /**
      * Shared subject singleton; attached in onCreate and detached in onDestroy.
      */
     ConcreteSubject concreteSubject;
    /**
     * Pull-to-refresh passes null to the adapter and reloads page 1. The spinner is turned off at
     * once, not when the response arrives.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mEventListAdapter.notifyDataSetChanged(null);
            currentPage = 1;
            sendRequest();
            mRefreshLayout.setRefreshing(false);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the request. The response handler steps it back when
            // nothing came or the request failed, so the next load-more asks for the same page
            // again.
            currentPage++;
            sendRequest();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_event);
        // Must come before initData and initRecyclerView, because the binding fills the view
        // fields they use.
        ButterKnife.bind(this);
        ExitSystemTask.getInstance().putActivity("EventLisyActivity", this);
        concreteSubject = ConcreteSubject.getInstance();
        concreteSubject.attach(this);
        initData();
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        initRecyclerView();
        sendRequest();
    }

    @Override
    protected void onDestroy() {
        // Detaching keeps updateList from being called on a destroyed activity.
        concreteSubject.detach(this);
        super.onDestroy();
    }

    private void initRecyclerView() {
        HashMap<String, Integer> map = new HashMap<>();
        map.put("bottom_decoration", 20);
        map.put("right_decoration", 32);
        map.put("left_decoration", 32);
        SpacesItemDecoration decoration = new SpacesItemDecoration(map);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // A row tap opens the detail screen with the row id, its position and the current tab. The
        // id is turned into text by concatenation, so a null id is sent as "null".
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle mBundle = new Bundle();
                mBundle.putString("id", mEventListAdapter.dataList.get(position).get("id") + "");
                mBundle.putInt("pos", position);
                mBundle.putInt("clickPos", clickPos);
                startNextActivity(mBundle, MyReportDetailActivity.class);
            }
        });
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        mEventListAdapter = new EventListAdapter(mActivity);
        recyclerView.setAdapter(mEventListAdapter);
        // Left button: on tab 3 it opens the closing dialog (type 1); on every other tab it asks
        // to confirm deletion.
        mEventListAdapter.setOnClickListener(new EventListAdapter.IOnClickListener() {
            @Override
            public void onLeftClick(int position) {
                itemClick = position;
                if (clickPos != 3) {
                    dialog();
                } else {
                    shoeDiag(1);
                }
            }

            @Override
            public void onRightClick(int position) {
                itemClick = position;
                Bundle mBundle = new Bundle();
                // Right button, by tab. Tab 0 edits the event, tab 1 opens dispatch with flag 1,
                // tab 2 looks up the event's task, and tab 3 opens the list dialog of type 0. Tab
                // 4 has no case, so the click does nothing.
                switch (clickPos) {
                    case 0:
                        mBundle.putInt("isEdit", 1);
                        mBundle.putString("id", mEventListAdapter.dataList.get(position).get("id") + "");
                        // Request code 13, but onActivityResult switches on the result code. The
                        // list reloads only if the edit screen returns result 13 with an Intent.
                        startNextActivityForResult(mBundle, ShangbaoAddActivity.class, 13);
                        break;
                    case 1:
                        mBundle.putInt("flag", 1);
                        mBundle.putString("fileid", mEventListAdapter.dataList.get(position).get("id") + "");
                        mBundle.putInt("pos", position);
                        mBundle.putInt("clickPos", clickPos);
                        startNextActivity(mBundle, ZhuanpiActivity.class);
                        break;
                    case 2:
                        sendRequestBack();
                        break;
                    case 3:
                        shoeDiag(0);
                        break;
                }
            }
        });

    }

    /**
     * type 0 passes the chosen text to ZhuanpiActivity as "zpType" with flag 0. Any other type
     * sends the text as the closing opinion. itemClick is read only when the dialog's left button
     * is pressed.
     */
    private void shoeDiag(int type) {
        ListDialog mListDialog = new ListDialog(this, type);
        mListDialog.setmListener(new ListDialog.OnDialogListener() {
            @Override
            public void onLeftClick(String content) {
                mListDialog.dismiss();
                if (type == 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("flag", 0);
                    mBundle.putString("fileid", mEventListAdapter.dataList.get(itemClick).get("id") + "");
                    mBundle.putInt("pos", itemClick);
                    mBundle.putInt("clickPos", clickPos);
                    mBundle.putString("zpType", content);
                    startNextActivity(mBundle, ZhuanpiActivity.class);
                } else {
                    sendRequestJian(content);
                }
            }

            @Override
            public void onRightClick() {
                mListDialog.dismiss();
            }
        });
        mListDialog.show();
    }

    /**
     * The raw Map lets "tabs" go in as an Integer while every other value is a String.
     */
    private void sendRequest() {
        Map map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("pagesize", "10");
        map.put("pageindex", "" + currentPage);
        map.put("ajno", number);
        map.put("gendername", name);
        map.put("status", state);
        map.put("tabs", clickPos);
        map.put("startdate", dateStart);
        map.put("enddate", dateEnd);
        client.getDataList1(map).enqueue(new Callback<BaseBean<Map<String, Object>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Map<String, Object>, Object>> call, Response<BaseBean<Map<String, Object>, Object>> response) {
                BaseBean<Map<String, Object>, Object> body = response.body();
                // A null body is handled like a network failure: a toast, load-more finished, and
                // the page stepped back.
                if (body == null) {
                    showToast("接口异常");
                    recyclerView.loadMoreFinish(false, true);
                    // Each failure path steps currentPage back, clamped at 1, so the next
                    // load-more asks for the failed page again. For example, if page 3 fails,
                    // currentPage returns to 2, and the next scroll requests 3 again.
                    currentPage = Math.max(1, currentPage - 1);
                    return;
                }
                // Result 0 means success. The data map carries the badge counts "dpq" and "dja"
                // and the page rows in "dataList".
                if (body.getResult() == 0) {
                    Map<String, Object> map1 = body.getData();

                    // A badge is hidden when its count text is exactly "0" and shown for any other
                    // text.
                    if ("0".equals(CommonTools.strInfo(map1.get("dpq")))){
                        mTvRedNum.setVisibility(View.GONE);
                    }else {
                        mTvRedNum.setVisibility(View.VISIBLE);
                    }
                    if ("0".equals(CommonTools.strInfo(map1.get("dja")))){
                        mTvJaRedNum.setVisibility(View.GONE);
                    }else {
                        mTvJaRedNum.setVisibility(View.VISIBLE);
                    }

                    mTvRedNum.setText(CommonTools.strInfo(map1.get("dpq")));
                    mTvJaRedNum.setText(CommonTools.strInfo(map1.get("dja")));

                    List<Map<String, Object>> datalist = (List<Map<String, Object>>) map1.get("dataList");
                    mEventListAdapter.notifyDataSetChanged(datalist);
                    // The first argument is true when the page came back null or empty.
                    recyclerView.loadMoreFinish(datalist == null || datalist.size() == 0, true);
                    // An empty page is not kept as the current page. Page 4 empty sets currentPage
                    // to 3, so the next load-more asks for page 4 again. An empty first page stays
                    // at 1.
                    if (datalist == null || datalist.size() == 0) {
                        --currentPage;
                        if (currentPage < 1) {
                            currentPage = 1;
                        }
                    }

                } else {
                    // The server's error text is shown only when present; otherwise this path is
                    // silent.
                    if (body.getError() != null) {
                        showToast(body.getError());
                    }
                    recyclerView.loadMoreFinish(false, true);
                    currentPage = Math.max(1, currentPage - 1);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Map<String, Object>, Object>> call, Throwable t) {
                showToast("接口异常");
                recyclerView.loadMoreFinish(false, true);
                currentPage = Math.max(1, currentPage - 1);
            }
        });
    }

    @Override
    public void configActionBar() {
        title.setText("事件上报");
        btnLeft.setVisibility(View.VISIBLE);
        mBtnRight.setVisibility(View.VISIBLE);
        mBtnRight.setBackgroundResource(R.drawable.icon_add);
        mBtnRight2.setVisibility(View.VISIBLE);
        mBtnRight2.setBackgroundResource(R.drawable.icon_search);
    }

    /**
     * Adds the five tabs in the fixed order that clickPos and the "tabs" request value depend on.
     * Tabs 1 and 3 use a custom view holding a title and a badge.
     */
    private void initData() {
        TabLayout.Tab tab = tabLayout.newTab().setText("我的上报");
        tabLayout.addTab(tab);

        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setCustomView(R.layout.layout_tab_item);
        tv_tab_title=tab2.getCustomView().findViewById(R.id.tv_tab_title);
        tv_tab_title.setText("待派遣");
        mTvRedNum=tab2.getCustomView().findViewById(R.id.iv_tab_red);
        tabLayout.addTab(tab2);

        TabLayout.Tab tab3 = tabLayout.newTab().setText("待反馈");
        tabLayout.addTab(tab3);

        TabLayout.Tab tab4 = tabLayout.newTab();
        tab4.setCustomView(R.layout.layout_tab_item);
        tvJaNUm=tab4.getCustomView().findViewById(R.id.tv_tab_title);
        tvJaNUm.setText("待结案");
        mTvJaRedNum=tab4.getCustomView().findViewById(R.id.iv_tab_red);
        tabLayout.addTab(tab4);

        TabLayout.Tab tab5 = tabLayout.newTab().setText("已完成");
        tabLayout.addTab(tab5);
        // The listener is attached after all tabs are added, so selecting the first tab during
        // addTab does not trigger a request.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs resets to page 1 and reloads with the new tab value; the filters
                // stay as they are.
                clickPos = tab.getPosition();
                mEventListAdapter.setmFlag(tab.getPosition());
                mEventListAdapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequest();
                // Only the custom tabs, 1 and 3, have their title turned blue. Leaving either
                // custom tab turns both custom titles back to gray.
                if(tab.getCustomView()!=null) {
                    if (1 == tab.getPosition()) {
                        tv_tab_title.setTextColor(getResources().getColor(R.color.blue));
                    }else if (3==tab.getPosition()){
                        tvJaNUm.setTextColor(getResources().getColor(R.color.blue));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab.getCustomView()!=null) {
                    tv_tab_title.setTextColor(getResources().getColor(R.color.gray_1));
                    tvJaNUm.setTextColor(getResources().getColor(R.color.gray_1));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Not called from this class directly; the view binding routes the add, search and back clicks
     * here. Add opens a blank form (isEdit 0, request 13); search passes the current tab (request
     * 12).
     */
    void onClick(View v) {
        Bundle mBundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                mBundle.putInt("isEdit", 0);
                startNextActivityForResult(mBundle, ShangbaoAddActivity.class, 13);
                break;
            case R.id.btn_right2:
                mBundle.putInt("clickPos", clickPos);
                startNextActivityForResult(mBundle, ShangbaoSearchActivity.class, 12);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 12:
                number = data.getStringExtra("number");
                name = data.getStringExtra("name");
                state = data.getStringExtra("state");
                dateStart = data.getStringExtra("dateStart");
                dateEnd = data.getStringExtra("dateEnd");
                mEventListAdapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequest();
                break;
            case 13:
                mEventListAdapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequest();
                break;
        }
    }

    /**
     * Deletes the event at itemClick. On success it removes that position from the adapter instead
     * of reloading. On a non-zero result, the data field is shown as the message.
     */
    private void sendRequestRemove() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("id", mEventListAdapter.dataList.get(itemClick).get("id").toString());
        client.removeSb(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    mEventListAdapter.removeList(itemClick);
                } else {
                    showToast(body.getData() + "");
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Asks the server for the task tied to the event at itemClick. On success it casts the data to
     * a String task id and opens the task editor with "typw" set to 1.
     */
    private void sendRequestBack() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("arid", mEventListAdapter.dataList.get(itemClick).get("id").toString());
        client.getTaskbyArch(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    String mTaskId = (String) body.getData();
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("typw", 1);
                    mBundle.putString("taskId", mTaskId);
                    startNextActivity(mBundle, TaskEditDetailActivity.class);
                } else {
                    showToast(body.getData() + "");
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Closes the event at itemClick with the given opinion. On success it removes the row locally.
     */
    private void sendRequestJian(String con) {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("arid", mEventListAdapter.dataList.get(itemClick).get("id").toString());
        map.put("missionOpinion", con);
        client.endArch(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    mEventListAdapter.removeList(itemClick);
                } else {
                    showToast(body.getData() + "");
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /**
     * A confirmation step before sendRequestRemove; cancelling only dismisses the dialog.
     */
    private void dialog() {
        final XXYYDialog mXXYYDialog = new XXYYDialog(this, XXYYDialog.DialogType.TWO_BUTTON);
        mXXYYDialog.setDesc("您确定要删除？");
        mXXYYDialog.setText("确定", "取消");
        mXXYYDialog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                mXXYYDialog.dismiss();
                sendRequestRemove();
            }

            @Override
            public void onCancle() {
                mXXYYDialog.dismiss();
            }
        });
        mXXYYDialog.show();
    }
  /**
   * Neither updateShow nor updateSelect reacts to the subject.
   */
  @Override
    public void updateShow() {

    }

    @Override
    public void updateSelect(int id, int index) {

    }

    @Override
    public void updateList(int id, int index) {
      if(id==-2){
          mEventListAdapter.notifyDataSetChanged(null);
          currentPage = 1;
          sendRequest();
      }else if (1==index&&clickPos==1){//派遣
          mEventListAdapter.removeList(id);
          if(!mTvRedNum.getText().toString().isEmpty()){
              int red=Integer.valueOf(mTvRedNum.getText().toString());
              if(red>0){
                  mTvRedNum.setVisibility(red-1==0?View.GONE:View.VISIBLE);
                  mTvRedNum.setText((red-1)+"");
              }
          }

      }else if (2==index&&clickPos==2){//反馈

          mEventListAdapter.removeList(id);

      }else if (3==index&&clickPos==3){//结案

          mEventListAdapter.removeList(id);
          if(!mTvJaRedNum.getText().toString().isEmpty()){
              int red=Integer.valueOf(mTvJaRedNum.getText().toString());
              if(red>0){
                  mTvJaRedNum.setVisibility(red-1==0?View.GONE:View.VISIBLE);
                  mTvJaRedNum.setText((red-1)+"");
              }
          }
      }
    }
}
