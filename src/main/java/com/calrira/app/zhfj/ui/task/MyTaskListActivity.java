/*
 * Shows the user's task list with paging, pull-to-refresh and a filter drawer, and opens a detail
 * or push screen for a tapped task. Creating the screen loads the two lists of filter options, and
 * each resume reloads page 1 of tasks. The filter choices (a type id, a status id, and start and
 * end dates) are kept in fields and TextViews. sendRequest reads them only when the list is
 * reloaded, so picking an option sends nothing by itself. currentPage is shared by refresh,
 * load-more and the filter buttons: every reload resets it to 1, and load-more advances it.
 */
package com.calrira.app.zhfj.ui.task;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MainActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.MyTaskAdapter;
import com.calrira.app.zhfj.adapter.TaskSelectAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.TaskBean;
import com.calrira.app.zhfj.jPush.TaskPushActivity;
import com.calrira.app.zhfj.view.GridSpacingItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MyTaskListActivity extends BaseAutoActivity{

    @BindView(R.id.ll_back)
    LinearLayout       llTopbar;
    @BindView(R.id.btn_left)
    Button        btnLeft;
    @BindView(R.id.title)
    TextView      title;

    @BindView(R.id.btn_right)
    Button        btnRifht;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout   mRefreshLayout;
    @BindView(R.id.rv_repair)
    SwipeMenuRecyclerView recyclerView;

    @BindView(R.id.drawerLayout)
    DrawerLayout  drawerLayout;
    @BindView(R.id.rv_lx)
    RecyclerView  mLxReView;
    @BindView(R.id.rv_zt)
    RecyclerView  mLxZtView;
    /**
     * Sent as pageindex. It starts at 1, goes back to 1 on every reload, and rises by one on each
     * load-more.
     */
    int currentPage =1;


    private MyTaskAdapter mMyTaskAdapter;
    // 类型
    private TaskSelectAdapter LxSelectAdapter;
    //状态
   private TaskSelectAdapter ZtSelectAdapter;


    @BindView(R.id.tv_date_start)
    TextView     mTvStartTime;
    @BindView(R.id.tv_date_end)
    TextView     mTvEndTime;
    private String status = "1";

    /**
     * mStatus and mType hold the "id" of the chosen grid option, or "" when nothing is chosen.
     * They are sent as taskstatus and tasktype.
     */
    private String mStatus= ""; // 状态
    private String mType= ""; // 类型
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_list);
        ButterKnife.bind(this);
        // Pull-to-refresh goes through the same refresh() that onResume uses.
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        btnRifht.setVisibility(View.GONE);
        btnRifht.setBackgroundResource(R.drawable.paix);
        //设置列表·
        initRecyclerView();
        //请求网络
        sendRequestType();
        // Both filter lookups run once per creation. The task list itself is first loaded by
        // onResume, which follows onCreate.
        sendRequestStuta();
    }

    /**
     * 设置列表·
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //  跳转到任务详情页面
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataList",mMyTaskAdapter.dataList.get(position));
                bundle.putString("taskId",mMyTaskAdapter.dataList.get(position).getTaskId());

                // The target screen depends on the row's status and acceptStatus. Status "1" opens
                // TaskEditDetailActivity with typw 0 when acceptStatus is "2", and with 1
                // otherwise. Status "2" opens it with typw 0. Any other status opens it with typw
                // 1 when acceptStatus is "1" or "2", and otherwise opens TaskPushActivity with
                // flags 1. Example: status "3" with acceptStatus "0" reaches TaskPushActivity.
                if ("1".equals(mMyTaskAdapter.dataList.get(position).getStatus())){
                    if ("2".equals(mMyTaskAdapter.dataList.get(position).getAcceptStatus())){
                        bundle.putInt("typw",0);
                        startNextActivity(bundle,TaskEditDetailActivity.class);
                    }else {
                        bundle.putInt("typw",1);
                        startNextActivity(bundle,TaskEditDetailActivity.class);
                    }
                }else {
                    if ("2".equals(mMyTaskAdapter.dataList.get(position).getStatus())){
                        bundle.putInt("typw",0);
                        startNextActivity(bundle,TaskEditDetailActivity.class);
                    }else {
                        if ("1".equals(mMyTaskAdapter.dataList.get(position).getAcceptStatus())){
                            bundle.putInt("typw",1);
                            startNextActivity(bundle,TaskEditDetailActivity.class);
                        }else {
                            if ("2".equals(mMyTaskAdapter.dataList.get(position).getAcceptStatus())){
                                bundle.putInt("typw",1);
                                startNextActivity(bundle,TaskEditDetailActivity.class);
                            }else {
                                //跳转到推送任务页面
                                bundle.putInt("flags",1);
                                startNextActivity(bundle,TaskPushActivity.class);
                            }
                        }
                    }
                }
            }
        });

        recyclerView.useDefaultLoadMore(); // 使用默认的加载更多的View。
        recyclerView.setLoadMoreListener(mLoadMoreListener); // 加载更多的监听。


        // The adapter is created here in onCreate, so refresh() in onResume and the request
        // callbacks find it already set.
        mMyTaskAdapter = new MyTaskAdapter(mActivity);
        recyclerView.setAdapter(mMyTaskAdapter);

        //类型
        mLxReView.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
        // Both filter grids show 3 options per row.
        mLxReView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        LxSelectAdapter = new TaskSelectAdapter(this);
        mLxReView.setAdapter(LxSelectAdapter);
        LxSelectAdapter.setOnClickListener(new TaskSelectAdapter.IOnClickListener() {
            @Override
            public void onMyClick(int position) {
                //记录选中的id
                mType = LxSelectAdapter.dataList.get(position).get("id");
                // A tap only records the id and highlights the cell. The task list is reloaded
                // with the new filter when the confirm button is pressed.
                LxSelectAdapter.setSelect(position);
                LxSelectAdapter.notifyDataSetChanged();

            }
        });
        //任务状态
        mLxZtView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mLxZtView.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
        ZtSelectAdapter = new TaskSelectAdapter(this);
        mLxZtView.setAdapter(ZtSelectAdapter);
        ZtSelectAdapter.setOnClickListener(new TaskSelectAdapter.IOnClickListener() {
            //状态
            @Override
            public void onMyClick(int position) {
                //记录选中的id
                mStatus = ZtSelectAdapter.dataList.get(position).get("id");
                // Works like the type grid: the status id waits in mStatus until confirm.
                ZtSelectAdapter.setSelect(position);
                ZtSelectAdapter.notifyDataSetChanged();
            }
        });
    }



    @OnClick({R.id.ll_back,R.id.btn_right, R.id.tv_date_start, R.id.tv_date_end, R.id.btn_commit, R.id.btn_reset})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit://确定

                // Confirm closes the drawer and reloads from page 1 with whatever filters are set.
                drawerLayout.closeDrawers();
                mMyTaskAdapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequest();
                break;
            case R.id.btn_reset://重置
                // The date filters are the TextView texts themselves, so clearing them sends empty
                // strings in the next request. Passing -1 removes the highlighted cell in both
                // grids.
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                mStatus= "";
                mType = "";
                LxSelectAdapter.setSelect(-1);
                LxSelectAdapter.notifyDataSetChanged();
                ZtSelectAdapter.setSelect(-1);
                ZtSelectAdapter.notifyDataSetChanged();
                mMyTaskAdapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequest();
                break;
            case R.id.tv_date_start://开始日期
                // The int tells selectDate which bound is being set: 1 for the start, 2 for the
                // end.
                selectDate(mTvStartTime,1);
                break;
            case R.id.tv_date_end://结束日期
                selectDate(mTvEndTime,2);
                break;
            case R.id.btn_right:
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.ll_back:
                onBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void configActionBar() {
      btnLeft.setVisibility(View.VISIBLE);
      title.setText("我的任务");
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Every return to the screen reloads page 1, including the first showing after onCreate.
        refresh();
    }

    private void refresh() {
        // Reloads from page 1: the adapter is handed null, the page index is reset, and a new
        // request is sent with the current filters.
        mMyTaskAdapter.notifyDataSetChanged(null);
        currentPage = 1;
        sendRequest();
        mRefreshLayout.setRefreshing(false);
    }

    // 刷新。
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refresh();
        }
    };

    //加载更多
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page advances before the request, so the request asks for the next page. If that
            // page comes back empty, currentPage steps back. Example: with page 1 shown, load-more
            // asks for page 2; if page 2 is empty, currentPage returns to 1 and the next load-more
            // asks for page 2 again.
            currentPage = currentPage + 1;
            sendRequest();
        }
    };

    private void sendRequest() {
        Map<String, String>  map = new HashMap<>();
        // The token comes from the app's stored user info. Filters that are not set go as empty
        // strings.
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("tasktype", mType);
        map.put("stime", mTvStartTime.getText().toString());
        map.put("etime", mTvEndTime.getText().toString());
        map.put("taskstatus",mStatus);
        // Pages are requested 10 rows at a time, and pageindex counts from 1.
        map.put("pagemax", "10");
        map.put("pageindex", currentPage + "");
        // The call is asynchronous. The map holds the page, filters and token as they were when it
        // was sent, so later changes affect only the next request.
        client.taskList(map).enqueue(new retrofit2.Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> ot = response.body();
                if (ot == null) {
                    showToast("接口异常");
                    return;
                }
                // A result of 0 means success. The data is cast to a list of string maps, one map
                // per task.
                if (ot.getResult() == 0) {
                    List<Map<String,String>> list = (List<Map<String,String>>) ot.getData();
                    List<TaskBean> listTaskBean = new ArrayList<>();
                    for (int i = 0; i < list.size() ; i++) {
                        // Each map is copied key by key into a TaskBean. A key missing from the
                        // map passes null to that setter.
                        TaskBean bean = new TaskBean();
                        bean.setAcceptStatus(list.get(i).get("acceptStatus"));
                        bean.setTaskId(list.get(i).get("taskId"));
                        bean.setTaskNo(list.get(i).get("taskNo"));
                        bean.setTaskName(list.get(i).get("taskName"));
                        bean.setTaskCategory(list.get(i).get("taskCategory"));
                        bean.setTaskTime(list.get(i).get("taskTime"));
                        bean.setTaskIllegalfacts(list.get(i).get("taskIllegalfacts"));
                        bean.setTaskDistributeUser(list.get(i).get("taskDistributeUser"));
                        bean.setContext(list.get(i).get("context"));
                        bean.setStatus(list.get(i).get("status"));
                        bean.setTaskTypeMean(list.get(i).get("taskTypeMean"));
                        listTaskBean.add(bean);
                    }
                    // Tells the list whether this page came back empty, so its load-more footer
                    // can update.
                    recyclerView.loadMoreFinish(listTaskBean.size() == 0, true);
                    // A non-empty page goes to the adapter. An empty one undoes the increment made
                    // in onLoadMore.
                    if (listTaskBean.size() > 0) {
                        mMyTaskAdapter.notifyDataSetChanged(listTaskBean);
                    }else{
                        currentPage = currentPage - 1;
                    }
                } else {
                    // Any other result code shows the server's error text, if there is one.
                    if (ot.getError() != null) {
                        showToast(ot.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                // Transport failures show only a generic toast.
                showToast("接口异常");
            }
        });
    }

    private void ckDate(PopupWindow popupWindow, View view, int x, int y) {
        // On API 24 (N) and later, the popup's height is first set to the space below the anchor's
        // visible bottom edge. Example: a 1920 px tall screen and an anchor ending at 400 px give
        // a 1520 px popup. Earlier versions just show it as a drop-down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(view, x, y);
        } else {
            popupWindow.showAsDropDown(view, x, y);
        }
    }

    //拿到时间
    String datetime ="";
    private void selectDate(final TextView dateView,final int type){
        // Both pickers open on the current date and time.
        Calendar mTime = Calendar.getInstance();
        final TimePickerDialog timeDialog = new TimePickerDialog(this,
                TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                //完成设置，选中日期之后,
                dateView.setText(datetime +" "+ (hourOfDay<10?("0"+hourOfDay):hourOfDay)+":"+(minute<10?("0"+minute):minute)+":"+"00");
            }
        }, mTime.get(Calendar.HOUR_OF_DAY), mTime.get(Calendar.MINUTE), true);

      // Only the date dialog is shown. Its result is checked against the other bound before it is
      // written to dateView.
      new DatePickerDialog(this, R.style.AppTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        //完成设置，选中日期之后,
                        datetime = year + "-" + (monthOfYear+1<10?("0"+(monthOfYear+1)):(monthOfYear+1)) + "-" + (dayOfMonth<10?("0"+dayOfMonth):dayOfMonth);
                        // datetime is built as yyyy-MM-dd with zero padding. monthOfYear counts
                        // from 0, so 4 becomes "05", and day 7 becomes "07".
                        if(type == 1) {
                            if (!TextUtils.isEmpty(mTvEndTime.getText().toString())){
                                //判断开始时间是否大于结束时间
                                int a = compare_date(datetime,mTvEndTime.getText().toString());

                                // compare_date returns 1 only when its first date is later. A
                                // start later than the end is therefore refused, and the field
                                // keeps its old text. Equal dates pass.
                                if (1==a){
                                   showToast("开始时间不能大于结束时间");
                                   return;
                                }
                            }
                        }else if (type ==2){
                            if (!TextUtils.isEmpty(mTvStartTime.getText().toString())){
                                // The start is again passed first, so an end earlier than the
                                // start returns 1 and is refused.
                                int a = compare_date(mTvStartTime.getText().toString(),datetime);
                                if (1==a){
                                    showToast("结束日期不能小于开始日期");
                                    return;
                                }
                            }
                        }
                        dateView.setText(datetime);

                    }
                }, mTime.get(Calendar.YEAR), mTime.get(Calendar.MONTH), mTime.get(Calendar.DAY_OF_MONTH)).show();
    }

    /*
    * 比较两个日期
    * */
    public static int compare_date(String DATE1, String DATE2) {
        // Both strings are parsed with the same yyyy-MM-dd pattern and compared by epoch
        // milliseconds. The result is 1 when DATE1 is later, -1 when it is earlier, and 0 when
        // they are equal.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2前");
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2后");
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Any parse failure reaches this line and returns 0, the same as equal dates, so
        // selectDate accepts the pick.
        return 0;
    }

    /*
* 请求接口 获取任务类型数据
* */
    private void sendRequestType() {

        Map<String, String>  map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        client.getTastType(map).enqueue(new retrofit2.Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> ot = response.body();
                if (ot == null) {
                    showToast("接口异常");
                    return;
                }
                if (ot.getResult() == 0) {
                    List<Map<String,String>> list = (List<Map<String,String>>) ot.getData();
                    // The options for the grid in LxSelectAdapter come from getTastType. Each map
                    // supplies the "id" that is read when the option is tapped.
                    LxSelectAdapter.notifyDataSetChanged(list);
                } else {
                    if (ot.getError() != null) {
                        showToast(ot.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    /*
 * 请求接口 获取任务状态数据
 * */
    private void sendRequestStuta() {

        Map<String, String>  map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        client.getTaskStatus(map).enqueue(new retrofit2.Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> ot = response.body();
                if (ot == null) {
                    showToast("接口异常");
                    return;
                }
                if (ot.getResult() == 0) {
                    List<Map<String,String>> list = (List<Map<String,String>>) ot.getData();

                    // The options for ZtSelectAdapter arrive the same way, from getTaskStatus.
                    ZtSelectAdapter.notifyDataSetChanged(list);

                } else {
                    if (ot.getError() != null) {
                        showToast(ot.getError());

                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent to onBack, so the default back handling does not also
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBack() {
            // The "isKill" flag in the private "isKill" preferences file decides between starting
            // MainActivity and the normal back action. It is false when not set.
            SharedPreferences sp = getSharedPreferences("isKill", Activity.MODE_PRIVATE);
            boolean isKill = sp.getBoolean("isKill", false);
            if (isKill) { //如果已被杀死，点击返回时重启主页面

        startNextActivity(null, MainActivity.class,true);
      } else {
        onBackPressed();
      }
    }


}
