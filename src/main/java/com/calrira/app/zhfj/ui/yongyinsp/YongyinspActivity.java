/*
 * Shows a server-backed list in pages of ten, where pull-to-refresh restarts at page 1 and
 * load-more moves to the next page. onCreate binds the views and calls initRecyclerView, which
 * wires the row click, load-more and adapter and then sends the first request. Both listeners
 * share currentPage with sendRequest. A row tap opens YongyinspDetailActivity with request code
 * 16. When that returns with data, the returned position is removed from the adapter and
 * sendDataRequest fetches home-page counts to set the launcher badge and store one count in
 * preferences.
 */
package com.calrira.app.zhfj.ui.yongyinsp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.YongyinspAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.HomeBean;
import com.calrira.app.zhfj.bean.UserBean;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YongyinspActivity extends BaseAutoActivity {

    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.title)
    TextView title;

    private YongyinspAdapter mYongyinspAdapter;

    /**
     * Pages start at 1: the first load and pull-to-refresh send 1, and each load-more adds 1.
     */
    private int currentPage = 1;

    /**
     * Passes null to the adapter and resets to page 1 before reloading. The spinner is turned off
     * right after the request is queued, not when the response arrives, because the call is
     * asynchronous.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mYongyinspAdapter.notifyDataSetChanged(null);
            currentPage = 1;
            sendRequest();
            mRefreshLayout.setRefreshing(false);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is advanced before the request. If that page comes back empty, the response
            // handler steps it back.
            currentPage++;
            sendRequest();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yongyinsp);
        ButterKnife.bind(this);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));// 布局管理器。
        // The position indexes the adapter's dataList directly. Its id and styleName go to the
        // detail screen as fileid and name, and pos is sent so the result can name the row to
        // remove.
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", position);
                bundle.putString("fileid", mYongyinspAdapter.dataList
                        .get(position).get("id"));
                bundle.putString("name", mYongyinspAdapter.dataList
                        .get(position).get("styleName"));
                // Request code 16 must match the check in onActivityResult.
                startNextActivityForResult(bundle, YongyinspDetailActivity.class, 16);
            }
        });
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        mYongyinspAdapter = new YongyinspAdapter(mActivity);
        recyclerView.setAdapter(mYongyinspAdapter);
        // The first request is sent only after the adapter exists, because the response handler
        // writes into mYongyinspAdapter.
        sendRequest();
    }

    @Override
    public void configActionBar() {
        title.setText("用印审批");
        btnLeft.setVisibility(View.VISIBLE);
    }

    private void sendRequest() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        // Page size is fixed at 10. After two load-mores, pageindex is "3".
        map.put("pagemax", "10");
        map.put("pageindex", currentPage + "");
        client.getYysplist(map).enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                BaseBean<List<Map<String, String>>, Object> body = response.body();
                if(body == null){
                    showToast("接口异常");
                    return;
                }
                // A result of 0 is success. Any other result shows the server's error text if
                // there is one.
                if(body.getResult() == 0){
                    mYongyinspAdapter.notifyDataSetChanged(body.getData());
                    // The first argument is true when the page is null or empty. The second is
                    // true in every case.
                    recyclerView.loadMoreFinish(body.getData() == null || body.getData().size() == 0, true);
                    // An empty page undoes the increment. If page 3 is empty, currentPage returns
                    // to 2, so the next load-more asks for 3 again. The clamp keeps it at 1 when
                    // page 1 itself is empty.
                    if(body.getData() == null || body.getData().size() == 0){
                        currentPage--;
                        if(currentPage<1){
                            currentPage = 1;
                        }
                    }
                }else {
                    if(body.getError()!= null){
                        showToast(body.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }


    @OnClick({R.id.ll_back})
    void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result data, for example when the detail screen is left without setting a
        // result, nothing is removed.
        if(data == null){
            return;
        }
        if(requestCode == 16){
           // pos is the position this activity put in the bundle when the row was tapped.
           int pos = data.getExtras().getInt("pos");
            mYongyinspAdapter.removeList(pos);
            sendDataRequest();
        }
    }
    /**
     * 发送请求
     */
    public void sendDataRequest() {
        UserBean userInfo = MyApplication.sApp.getUserInfo();
        Map<String, String> map = new HashMap<>();
        map.put("token", userInfo.getToken());
        map.put("userId", userInfo.getUserId());
        client.homePage(map).enqueue(new Callback<BaseBean<HomeBean, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<HomeBean, Object>> call, Response<BaseBean<HomeBean, Object>> response) {
                BaseBean<HomeBean, Object> body = response.body();
                if(body == null){
                    showToast("接口异常");
                    return;
                }
                if(body.getResult() == 0){
                    HomeBean data = body.getData();
                    // An empty count string becomes 0 before parsing. For example, "3", "" and "2"
                    // give spnum 3, yynum 0 and rwnum 2.
                    int spnum = Integer.valueOf(TextUtils.isEmpty(data.getStatisticsBottomMap().getSpnum()) ? "0" :data.getStatisticsBottomMap().getSpnum());
                    int yynum = Integer.valueOf(TextUtils.isEmpty(data.getStatisticsBottomMap().getYynum()) ? "0" : data.getStatisticsBottomMap().getYynum());
                    int rwnum = Integer.valueOf(TextUtils.isEmpty( data.getStatisticsBottomMap().getRwnum()) ? "0" : data.getStatisticsBottomMap().getRwnum());
                    // Huawei devices get the badge through JPush. Other devices use
                    // ShortcutBadger.
                    if (!"HUAWEI".equals(Build.MANUFACTURER)) {
                        // The badge is removed when spnum plus yynum is 0, even if rwnum is not.
                        // Counts of 0, 0 and 2 clear the badge, while 3, 0 and 2 show 5.
                        if(spnum+yynum == 0){
                            ShortcutBadger.removeCount(YongyinspActivity.this);
                        }else{
                            ShortcutBadger.applyCount(YongyinspActivity.this, spnum + yynum + rwnum);//第二个参数为未读数量
                        }

                    } else {
                        JPushInterface.setBadgeNumber(YongyinspActivity.this, spnum + yynum + rwnum);
                    }
                    // Only spnum is stored, under "num" in the "spNum" preferences. commit writes
                    // it synchronously.
                    SharedPreferences preferences = getSharedPreferences("spNum",MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putInt("num", spnum);
                    editor.commit();
                }else {
                    if(body.getError()!= null){
                        showToast(body.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<HomeBean, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }
}
