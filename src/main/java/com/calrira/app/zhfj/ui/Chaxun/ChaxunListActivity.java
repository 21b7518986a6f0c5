/*
 * Shows a paged list of cases from the server and lets the user narrow it with filters. All filter
 * values live in this activity's string and int fields: they are set from the side drawer, from
 * dropdown popups, or from the advanced-search and law-article screens through onActivityResult.
 * sendRequestLIst reads every field into one request map. Each new query clears the adapter and
 * resets currentPage to 1, while load-more raises the page and appends. Dropdown option lists are
 * fetched on first tap, cached in fields, and shown in a shared PopupWindow whose item listeners
 * write the chosen id back into the filter fields.
 */
package com.calrira.app.zhfj.ui.Chaxun;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.WebActivity;
import com.calrira.app.zhfj.adapter.ChaunxuniListAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.constant.Const;
import com.calrira.app.zhfj.ui.Law.LawArticleListActivity;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 案件查询
 */

public class ChaxunListActivity extends BaseAutoActivity {

    //当前选择的列表类型
    private int clickFlag;


    /**
     * Locked closed in onCreate, so it cannot be swiped open; only the filter button opens it, and
     * commit or back closes it.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.layout_all_lx)
    LinearLayout mLayoutAllLx;//总法院案类型
    @BindView(R.id.layout_area)
    LinearLayout mLayoutArea;
    @BindView(R.id.layout_deal_with)
    LinearLayout mLayoutDealW;//按处理结果
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.btn_right2)
    Button btnRight2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recyclerView;

    /**
     * Each query that starts again at page 1 first calls notifyDataSetChanged(null); each page's
     * response data is then passed through the same method.
     */
    ChaunxuniListAdapter adapter;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_dsr)
    EditText etDsr;
    @BindView(R.id.tv_reason)
    TextView tvReason;

    @BindView(R.id.radio_gp)
    RadioGroup mRadioGp;
    @BindView(R.id.rad_1)
    RadioButton mRadBtn1;
    @BindView(R.id.rad_2)
    RadioButton mRadBtn2;
    @BindView(R.id.rad_3)
    RadioButton mRadBtn3;

    @BindView(R.id.tv_category)
    TextView tvCategory;//案件类别
    @BindView(R.id.ll_ajlb)
    LinearLayout llAjlb;//案件类别
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_team)
    LinearLayout llTeam;//办理部门
    @BindView(R.id.tv_team)
    TextView tvTeam;//办理部门
    /**
     * ajlbList, teamList, mAnResultList and allAnLxList stay null until their first successful
     * fetch. onClick uses that null to choose between sending a request and showing the cached
     * list at once.
     */
    List<Map<String, String>> ajlbList;
    List<Map<String, String>> teamList;
    List<Map<String, String>> mAnResultList;//案件结果列表
    List<Map<String, String>> mAnAreaList;//区域列表
    List<Map<String, String>> allAnLxList;//总法院案件类型
    /**
     * Written by both the category picker (ajlbListener) and the court case-type picker
     * (allListener), and by the advanced search result, so whichever ran last wins;
     * sendRequestLIst sends it under two keys.
     */
    String allLxId="";
    String teamId = "";

    /**
     * Holds only the most recently created popup. showSelectPop replaces it on every call, and the
     * item listeners and several clicks dismiss it through this field.
     */
    PopupWindow mPopupWindow;

    /**
     * These two views hold yyyy-MM-dd text written by selectDate; commit copies them into the
     * filing-date bounds.
     */
    @BindView(R.id.tv_date_start)
    TextView mTvStartTime;
    @BindView(R.id.tv_date_end)
    TextView mTvEndTime;


    /**
     * 省区域
     */
    private String areaId = "";
    private String resultId = "";
    /**
     * 1-based page index sent as pageindex. It resets to 1 for each new query, goes up by one on
     * load-more, and goes back down after an empty page, never below 1.
     */
    private int currentPage = 1;

    /**
     * These strings are the filter state that sendRequestLIst copies into the request as they
     * stand. Values filled from advanced search may be null when an extra is absent.
     */
    String caseNun = "";
    String anyou = "";//案由
    String dsr = "";
    /**
     * Starts at 0 and is changed only by the radio listener, so a query with no radio ever checked
     * still sends archiveFlag "0".
     */
    private int backNum;//案件状态：0进行中，1归档，2办结
    String isGd = "";
    String starTime = "";
    String endTime = "";
    String anBianm = "";//案件编码
    String cbr = "";//承办人ID
    String spr = "";//审批人ID
    String moneyS = "";//处罚金额开始字符串
    String moneyE = "";//处罚金额结束字符串
    String fkS = "";//罚款金额开始字符串
    String fkE = "";//罚款金额结束字符串
    String laTimeS = "";//立案开始时间
    String laTimeE = "";//立案结束时间
    String sTime = "";//结案开始时间
    String eTime = "";//结案结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView uses the bound views and
        // sends the first request.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_search);
        ButterKnife.bind(this);
        initView();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Maps the three radio ids to archive states 0, 1 and 2. Any other id, such as -1 when the
        // group is cleared, falls to default and leaves backNum unchanged.
        mRadioGp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i){
                switch (i){
                    case R.id.rad_1:
                        backNum = 0;
                        break;
                    case R.id.rad_2:
                        backNum = 1;
                        break;
                    case R.id.rad_3:
                        backNum = 2;
                        break;
                    default:
                        break;
                }
            }

        });
        // The screen starts with no status radio checked; backNum keeps its value until one is
        // picked.
        mRadBtn1.setChecked(false);
        mRadBtn2.setChecked(false);
        mRadBtn3.setChecked(false);


    }

    private void initView() {
        // Pull-to-refresh, load-more and item clicks are wired here before the first request, so
        // the first response already has an adapter to fill.
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // The same spacing value of 10 is given for all four sides of each list item.
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("left_decoration", 10);
        hashMap.put("top_decoration", 10);
        hashMap.put("right_decoration", 10);
        hashMap.put("bottom_decoration", 10);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(hashMap);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(itemDecoration);
        // The library footer appears at the end of the list and calls mLoadMoreListener;
        // sendRequestLIst later reports back through loadMoreFinish.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);// 加载更多回调。
        adapter = new ChaunxuniListAdapter(mActivity);
        // Opens the case detail page in WebActivity. The URL is the service URL plus
        // case!detail.action?fileid=<row id>&token=<user token>, so a row with id "57" gives
        // ...fileid=57&token=... .
        adapter.setItemClickListener(new ChaunxuniListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<String, String> bean, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Const.sServiceUrl + "case!detail.action?fileid=" + bean.get("id")
                        + "&token=" + MyApplication.sApp.getUserInfo().getToken());
                bundle.putString("title", "案件详情");
                startNextActivity(bundle, WebActivity.class);

            }
        });
        recyclerView.setAdapter(adapter);
        // First load uses empty filters, page 1 and archiveFlag 0.
        sendRequestLIst();

    }

    @Override
    public void configActionBar() {
        tvTitle.setText("案件查询");
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        // The right button gets the search icon; its click opens the advanced search screen with
        // request code 32.
        btnRight.setBackgroundResource(R.drawable.search_button);
    }

    @OnClick({R.id.ll_back, R.id.btn_right, R.id.ll_filter_drawer, R.id.btn_search, R.id.btn_reset,
            R.id.tv_reason, R.id.ll_ajlb, R.id.ll_team,R.id.layout_all_lx,R.id.layout_deal_with,R.id.btn_commit_1,R.id.tv_date_start,R.id.tv_date_end})
    void onClick(View v) {
        // One handler serves every id listed in @OnClick; ids not in the switch do nothing.
        switch (v.getId()) {
            // Drawer commit reads the case number and both dates, closes any popup and the drawer,
            // and then runs a fresh page-1 query with every stored filter.
            case R.id.btn_commit_1:
                caseNun = etNumber.getText().toString();
                // The drawer's dates bound the filing date, as the advanced search's 立案时间 does.
                laTimeS = starTime = mTvStartTime.getText().toString();
                laTimeE = endTime = mTvEndTime.getText().toString();
                if (mPopupWindow != null && mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }
                drawerLayout.closeDrawers();
                adapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequestLIst();
                break;
            // sendRequestAjlb picks the endpoint and the list it fills from clickFlag, not from
            // its string argument, so clickFlag must be set before the call. Value 1 uses
            // getFieldList and fills allAnLxList.
            case R.id.layout_all_lx:
                clickFlag = 1;
                if (allAnLxList == null){
                        sendRequestAjlb("1");//法院案件类型
                }else {
                    showSelectPop(mLayoutAllLx, allAnLxList, "name", allListener);
                }
                break;
            // clickFlag 2 uses getResultList and fills mAnResultList, whose picker sets resultId.
            case R.id.layout_deal_with:
                clickFlag = 2;
                if (mAnResultList == null) {
                    sendRequestAjlb("2");//处理结果
                } else {
                    showSelectPop(mLayoutDealW, mAnResultList, "name", reasultListener);
                }
                break;
            // clickFlag 3 also uses getFieldList but caches the result in ajlbList, a separate
            // list from allAnLxList.
            case R.id.ll_ajlb://案件类别
                clickFlag = 3;
                if (ajlbList == null) {
                    sendRequestAjlb("0");
                } else {
                    showSelectPop(llAjlb, ajlbList, "name", ajlbListener);
                }
                break;
            // Departments come from sendRequestArea, which sends "2" as the request's type and
            // does not use clickFlag.
            case R.id.ll_team://执法部门
                if (teamList == null) {
                    sendRequestArea("2");
                } else {
                    showSelectPop(llTeam, teamList, "name", teamListener);
                }
                break;
            case R.id.ll_filter_drawer:
                // An open popup is closed first, so it does not float above the drawer.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                drawerLayout.openDrawer(Gravity.END);
                break;
            case R.id.ll_back:
                // Goes through the override, so an open drawer is closed instead of leaving the
                // screen.
                onBackPressed();
                break;
            case R.id.btn_reset:
                // Reset clears the visible fields and the category, department and cause ids. It
                // runs no query; commit or search does that.
                etNumber.setText("");
                allLxId= "";
                tvCategory.setText("");
                teamId = "";
                tvTeam.setText("");
                etDsr.setText("");
                tvReason.setText("");
                anyou = "";
                mRadBtn1.setChecked(false);
                mRadBtn2.setChecked(false);
                mRadBtn3.setChecked(false);
                mTvEndTime.setText("");
                mTvStartTime.setText("");
                break;
            // Only the case number is read again here. Dates, status and the other filters keep
            // whatever values commit, the pickers or advanced search last stored.
            case R.id.btn_search:
                caseNun = etNumber.getText().toString();
                adapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequestLIst();
                break;
            case R.id.btn_right:
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // The result arrives in onActivityResult under code 32 and replaces every advanced
                // filter field.
                startNextActivityForResult(null, SeniorSearchActivity.class, 32);
                break;
            case R.id.tv_reason:
                // The "click" extra of 1 is passed to LawArticleListActivity; its chosen cause
                // comes back under code 31.
                Bundle bundle = new Bundle();
                bundle.putInt("click", 1);//点击标签
                startNextActivityForResult(bundle, LawArticleListActivity.class, 31);
                break;
            case R.id.tv_date_start:
                // type 1 marks the start bound and type 2 the end bound; selectDate uses it to
                // decide which other view to compare against.
                selectDate(mTvStartTime,1);
                break;
            case R.id.tv_date_end:
                selectDate(mTvEndTime,2);
                break;
            default:
                break;
        }
    }
    //日期选择控件
    private void selectDate(TextView tv, int type) {
        // Both dialogs open at the current date and time.
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                tv.setText(datetime + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute) + ":00");
            }
        },calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),true);
        // Only the date dialog is shown; its result is checked against the other bound before it
        // is written.
        new DatePickerDialog(this,R.style.AppTheme , new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so 1 is added. Single digits are padded, so
                // month index 2 gives "03" and day 5 gives "05".
                datetime = year + "-" + (monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                // A start date is rejected only when it is strictly later than a set end date;
                // equal dates pass because compare_date returns 0.
                if (type == 1 && !TextUtils.isEmpty(mTvEndTime.getText().toString())){
                    if (1 == compare_date(datetime,mTvEndTime.getText().toString())){
                        showToast("开始时间不能大于结束时间");
                        return;
                    }
                }else if (type ==2 && !TextUtils.isEmpty(mTvStartTime.getText().toString())){
                    if (1 == compare_date(mTvStartTime.getText().toString(),datetime)){
                        showToast("结束日期不能小于开始日期");
                        return;
                    }
                }
                // Only dates that pass the check are written; a rejected pick leaves the old text
                // and shows a toast.
                tv.setText(datetime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 比较两个日期的大小
     *
     * @param DATE1
     * @param DATE2
     * @return DATE1<DATE2 ，返回-1；
     *       DATE1=DATE2,返回0；
     *        DATE1>DATE2,返回1；
     */
    public static  int compare_date(String DATE1, String DATE2) {
        // A new formatter is built per call. DateFormat.parse(String) ignores trailing text after
        // the day, so a value with a time part compares by date only.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            // Returns 1 only when the first date is strictly later; both callers in selectDate
            // test for exactly 1.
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
        // Reached only after a parse exception, so text that does not parse counts as equal and
        // never blocks a date pick.
        return 0;
    }

    @Override
    public void onBackPressed() {
        // The drawer sits at the END edge; back closes it first and only leaves the screen once it
        // is closed.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Clears the list and restarts at page 1. setRefreshing(false) runs right after the
            // request is queued, so the spinner hides before the response arrives.
            adapter.notifyDataSetChanged(null);
            currentPage = 1;
            sendRequestLIst();
            mRefreshLayout.setRefreshing(false);
        }
    };
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is raised before the request; if the response is empty, sendRequestLIst
            // lowers it again.
            currentPage++;
            sendRequestLIst();
        }
    };

    /**
     * Holds the last picked date; selectDate's callbacks write and read it across calls.
     */
    String datetime = "";
    /**
     * 案件列表
     */
    private void sendRequestLIst() {
        // Page size is fixed at 10, and every filter field is sent on each request, including
        // empty ones.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("pagemax", "10");
        map.put("pageindex", currentPage + "");
        map.put("anjno",caseNun);//案件号
        map.put("caseNatureId",anyou);//案由id
        // allLxId is sent as both the court type and the branch-bureau type, so one picked id
        // filters both keys.
        map.put("qzzxfile",allLxId);//总法院案件类型
        map.put("fenguanju",allLxId);//分管局案件类型
        map.put("caseNatureCode",anBianm);//案件代码
        // backNum is sent as text, for example 2 becomes "2".
        map.put("archiveFlag",backNum+"");//案件状态：0进行中，1归档，2办结
        map.put("depart",teamId);
        map.put("gender",dsr);
        map.put("chengbanren",cbr);//承办人ID
        map.put("approver",spr);//审批人ID
        map.put("cfMoneyStart",moneyS);//处罚金额开始字符串
        map.put("cfMoneyEnd",moneyE);//处罚金额结束字符串
        map.put("fkMoneyStart",fkS);//罚款金额开始字符串
        map.put("fkMoneyEnd",fkE);//罚款金额结束字符串
        map.put("filStartDate",laTimeS);//立案开始时间
        map.put("filEndDate",laTimeE);//立案结束时间
        map.put("startDate",sTime);//结案开始时间
        map.put("endDate",eTime);//结案结束时间

        // resultId, set by the processing-result picker, is sent under the key Stage.
        map.put("Stage",resultId);
        Call<BaseBean<Object, Object>> call = client.getFileList(map);
        call.enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> result = response.body();
                // Retrofit gives a null body for responses it cannot convert or for error
                // statuses, which lands here and shows a generic toast.
                if (result == null) {
                    showToast("接口异常");
                    return;
                }
                // A result code of 0 counts as success; any other code shows the server error text
                // when there is one.
                if (result.getResult() == 0) {
                    // The data is cast without checks to a list of string maps, the shape the
                    // adapter and SimpleAdapter expect.
                    List list = (List) result.getData();

                    adapter.notifyDataSetChanged((List<Map<String, String>>) result.getData());
                    // Tells the load-more footer whether this page was empty; the second argument
                    // always reports that more may follow.
                    recyclerView.loadMoreFinish(result.getData() == null || list.size() == 0, true);
                    // After an empty page the counter is rolled back so the next load-more asks
                    // for the same index again. For example, if page 3 is empty, currentPage
                    // returns to 2 and the next scroll requests 3 again. The null test comes
                    // first, so size() is not called on null data.
                    if (result.getData() == null || list.size() == 0) {
                        currentPage--;
                        if (currentPage < 1) {
                            currentPage = 1;
                        }
                    }
                } else {
                    if (result.getError() != null) {
                        showToast(result.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    private void sendRequestAjlb(final String type) {

        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        Call<BaseBean<Object, Object>> call = null;
        // clickFlag 1 and 3 call the same endpoint but fill different caches in onResponse;
        // clickFlag 0 calls getTypeList.
        switch (clickFlag){
            case 0:
                call = client.getTypeList(map);//案件类型
                break;
            case 1:
                call = client.getFieldList(map);//案件类型
                break;
            case 2:
                call = client.getResultList(map);//处理结果
                break;
            case 3:
                call = client.getFieldList(map);//案件类型
                break;
        }
        call.enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> result = response.body();
                if (result == null) {
                    showToast("接口异常");
                    return;
                }
                if (result.getResult() == 0) {
                    // clickFlag is read again when the response arrives, so the list stored and
                    // the popup anchor follow the flag at that moment. On success the popup opens
                    // under the dropdown that was tapped.
                    switch (clickFlag){
                        case 0:
                            allAnLxList = (List) result.getData();
                            showSelectPop(mLayoutAllLx, allAnLxList, "name", allListener);//案件类型
                            break;
                        case 1:
                            allAnLxList = (List) result.getData();
                            showSelectPop(mLayoutAllLx, allAnLxList, "name", allListener);//案件类型
                            break;
                        case 2:
                            mAnResultList = (List) result.getData();
                            showSelectPop(mLayoutDealW, mAnResultList, "name", reasultListener);//处理结果
                            break;
                        case 3:
                            ajlbList = (List) result.getData();
                            showSelectPop(llAjlb, ajlbList, "name", ajlbListener);//案件类别
                            break;
                    }
                } else {
                    if (result.getError() != null) {
                        showToast(result.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }
    /**
     * Fetches the department list with the given type, caches it in teamList and opens the
     * department popup; the ll_team click passes "2".
     */
    private void sendRequestArea(final String type) {

        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("type",type);
        Call<BaseBean<Object, Object>> call = client.getDeptList(map);
        call.enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> result = response.body();
                if (result == null) {
                    showToast("接口异常");
                    return;
                }
                if (result.getResult() == 0) {
                    teamList = (List) result.getData();
                    showSelectPop(llTeam, teamList, "name", teamListener);
                } else {
                    if (result.getError() != null) {
                        showToast(result.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }


    /**
     * 选择弹框
     *
     * @param v
     * @param content
     */
    private void showSelectPop(View v, List<Map<String, String>> content, String field,
                               AdapterView.OnItemClickListener listener) {
        // The popup is as wide as the anchor view and only as tall as its content.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.layout_simple_select, null);
        mPopupWindow = new PopupWindow(contentView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        // Being focusable with a background set lets touches outside the popup and the back key
        // dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            int[] location = new int[2];
            // The popup is placed just below the anchor on screen. For example, an anchor at x 40,
            // y 300 with height 48 puts it at x 40, y 348.
            v.getLocationOnScreen(location);

            mPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.getHeight());
        }
        mPopupWindow.update();
        ListView lv = (ListView) contentView.findViewById(R.id.list);
        // Shows the given map key (always "name" here) in each row. The adapter and the item
        // listener index the same list, so a clicked position maps straight to list.get(position).
        lv.setAdapter(new SimpleAdapter(mActivity, content, R.layout.list_item_simple, new String[]{field},
                new int[]{R.id.txt_name}));
        lv.setOnItemClickListener(listener);
    }

    /**
     * Stores the category id in allLxId and shows its name. No query runs; the choice applies on
     * the next search or commit.
     */
    AdapterView.OnItemClickListener ajlbListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> value = ajlbList.get(position);
            allLxId = value.get("id");
            tvCategory.setText(value.get("name"));
            mPopupWindow.dismiss();
        }
    };
    /**
     * Stores the department id for the depart parameter. Like the category picker, it waits for
     * the next search or commit.
     */
    AdapterView.OnItemClickListener teamListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> value = teamList.get(position);
            teamId = value.get("id");
            tvTeam.setText(value.get("name"));
            mPopupWindow.dismiss();
        }
    };
    /**
     * The court case-type choice restarts the list at page 1 right away, unlike the category and
     * department pickers.
     */
    AdapterView.OnItemClickListener allListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> value = allAnLxList.get(position);
            allLxId = value.get("id");
            //过滤
            adapter.notifyDataSetChanged(null);
            currentPage = 1;
            sendRequestLIst();
            mPopupWindow.dismiss();
        }
    };

    AdapterView.OnItemClickListener areaListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> value = mAnAreaList.get(position);
            areaId = value.get("id");
            //过滤
            adapter.notifyDataSetChanged(null);
            currentPage = 1;
            sendRequestLIst();
            mPopupWindow.dismiss();
        }
    };
    /**
     * The processing-result choice sets resultId, sent as Stage, and reloads from page 1 right
     * away.
     */
    AdapterView.OnItemClickListener reasultListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Map<String, String> value = mAnResultList.get(position);
            resultId = value.get("id");
            //过滤
            adapter.notifyDataSetChanged(null);
            currentPage = 1;
            sendRequestLIst();
            mPopupWindow.dismiss();
            mPopupWindow.dismiss();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without a result Intent changes nothing; resultCode is not checked.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            // The article list returns the cause name for display and its code, which is sent as
            // caseNatureId.
            case 31:
                String ay = data.getStringExtra("ay");
                anyou = data.getStringExtra("code");
                tvReason.setText(ay);
                break;
            // Advanced search overwrites every filter it returns and reloads from page 1. The
            // status radios, backNum and the drawer's date views are left as they were.
            case 32:
                caseNun = data.getStringExtra("anjh");//案件号/当事人
                allLxId = data.getStringExtra("allLbId");//案件类别id
                anBianm = data.getStringExtra("anBianm");//案件编码
                teamId = data.getStringExtra("teamId");//部门id
                cbr = data.getStringExtra("cbr");//承办人id
                spr = data.getStringExtra("spr");//审批人id
                dsr = data.getStringExtra("dsr");//当事人
                // cfjeD (lowest) fills the start bound of the penalty amount and cfjeG the end bound.
                moneyS = data.getStringExtra("cfjeD");//处罚金额
                moneyE = data.getStringExtra("cfjeG");
                fkS = data.getStringExtra("fkS");//罚款金额
                fkE = data.getStringExtra("fkE");
                laTimeS = data.getStringExtra("laS");//立案时间
                laTimeE = data.getStringExtra("laE");
                sTime = data.getStringExtra("jaS");//结案时间
                eTime = data.getStringExtra("jaE");
                isGd = data.getStringExtra("isGd");//是否归档
                // The cause id from advanced search replaces any cause chosen through code 31,
                // although tvReason still shows the old name.
                anyou = data.getStringExtra("anyouId");
                adapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequestLIst();
                break;
        }
    }
}
