/*
 * Shows a paged, three-column grid of records fetched from the evidenceImgs service and lets the
 * user open one or start a new entry. onResume and pull-to-refresh both reset to page 1 and
 * request it, while scrolling to the end of the list asks for the next page. Every response goes
 * through sendRequest's callback, which hands the list to the adapter and steps currentPage back
 * when a later page comes back empty. Tapping an item opens CaseNumFillActivity with the adapter's
 * whole data list and the tapped position; the add button opens EvidenceUpActivity with flag 0.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.NoFilingPictureAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoFilingCaseActivity extends BaseAutoActivity{
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    /**
     * 1-based page number sent as pageindex; only the refresh paths reset it, load-more raises it,
     * and an empty later page lowers it again.
     */
    private int currentPage = 1;

    private NoFilingPictureAdapter mNoFilingPictureAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_filing_case);
        ButterKnife.bind(this);
        // mRefreshListener is a field initializer, so it already exists here even though it is
        // declared below onCreate.
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        initView();
    }

    /**
     * 刷新监听。
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            mNoFilingPictureAdapter.notifyDataSetChanged(null);
            currentPage = 1;
            sendRequest();
            // The spinner is turned off right after the request is queued, not when the response
            // arrives.
            mRefreshLayout.setRefreshing(false);
        }
    };

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            currentPage++;
            sendRequest();
        }
    };

    /**
     * Builds a three-column grid with a spacing of 10 on every side of each cell, turns on the
     * list's default load-more footer, and wires item taps.
     */
    private void initView(){
        HashMap<String, Integer> spacesValues = new HashMap<String, Integer>();
        spacesValues.put("left_decoration", 10);
        spacesValues.put("top_decoration", 10);
        spacesValues.put("right_decoration", 10);
        spacesValues.put("bottom_decoration", 10);
        SpacesItemDecoration decoration=new SpacesItemDecoration(spacesValues);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mActivity,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        mNoFilingPictureAdapter = new NoFilingPictureAdapter(mActivity);
        mNoFilingPictureAdapter.setItemClickListener(new NoFilingPictureAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The next screen gets the whole current list under "datatList" and the tapped
                // index under "pos", so it can reach the other items as well.
                bundle.putSerializable("datatList", (Serializable) mNoFilingPictureAdapter.dataList);
                bundle.putInt("pos", position);
                startNextActivity(bundle, CaseNumFillActivity.class);
            }
        });
        recyclerView.setAdapter(mNoFilingPictureAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, so records added or changed in
        // the screens opened from here are fetched again from page 1.
        mNoFilingPictureAdapter.notifyDataSetChanged(null);
        currentPage = 1;
        sendRequest();
    }

    private void sendRequest(){
        Map<String,String> map = new HashMap<String,String>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("pagemax", "10");//每页显示10条数据
        map.put("pageindex", currentPage+"");
        client.evidenceImgs(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> ret = response.body();
                // A result code other than 0 counts as an error and shows the service's error
                // text, and a missing body shows a generic message; either way the adapter and the
                // page count are left unchanged.
                if (ret == null || ret.getResult() != 0) {
                    showToast(ret == null ? "接口异常" : ret.getError());
                    return;
                }
                List list = (List) ret.getData();
                mNoFilingPictureAdapter.notifyDataSetChanged(list);
                recyclerView.loadMoreFinish(list == null || list.isEmpty(), true);
                // Undoes the load-more increment when a later page is empty: if page 3 returns
                // nothing, currentPage goes back to 2, so the next load-more asks for page 3
                // again. Page 1 is never lowered.
                if ((list == null || list.isEmpty()) && currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    @Override
    public void configActionBar() {
        tvTitle.setText("未立案列表");
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.icon_add);
    }

    @OnClick({R.id.ll_back,R.id.btn_right})
    void onClick(View views){
        switch (views.getId()){
            case R.id.ll_back://返回
                onBackPressed();
                break;
            // Starts a new entry by passing flag 0 to EvidenceUpActivity.
            case R.id.btn_right:
                Bundle bundle = new Bundle();
                bundle.putInt("flag",0);
                startNextActivity(bundle, EvidenceUpActivity.class);
                break;
        }
    }
}
