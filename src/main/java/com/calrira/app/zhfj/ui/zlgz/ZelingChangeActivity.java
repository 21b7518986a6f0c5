/*
 * Lists records in a swipeable, pull-to-refresh list and routes the bar's buttons to the add and
 * search screens. onCreate registers the activity with ExitSystemTask, binds the views, attaches
 * the refresh listener and then builds the list. Both listeners are field initializers, so they
 * already exist when onCreate reads them. initRecyclerView fills ZlgzAdapter with five empty maps,
 * and a tap on any row opens ZlgzDetailActivity.
 */
package com.calrira.app.zhfj.ui.zlgz;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.ZlgzAdapter;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 责令改正
 */
public class ZelingChangeActivity extends BaseAutoActivity {


    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.ll_right)
    LinearLayout mLayoutRight;
    @BindView(R.id.btn_right2)
    Button btnRight2;
    @BindView(R.id.btn_right)
    Button btnRight1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerview)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private ZlgzAdapter mZlgzAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zeling_change);
        ExitSystemTask.getInstance().putActivity("ZelingChangeActivity", this);
        ButterKnife.bind(this);
        // This must follow ButterKnife.bind, since mRefreshLayout is null until the views are
        // bound.
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        this.initRecyclerView();
    }

    private void initRecyclerView(){
        // A LinearLayoutManager, vertical by default, is required before the list can lay out any
        // row.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The row position is ignored and no extras are passed, so every row opens the
                // same detail screen.
                startNextActivity(null, ZlgzDetailActivity.class);
            }
        });

        // useDefaultLoadMore installs the library's footer view, and mLoadMoreListener receives
        // the callback when the list reaches its end.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);

        mZlgzAdapter = new ZlgzAdapter(mActivity);
        recyclerView.setAdapter(mZlgzAdapter);

        // The adapter gets one row per map: i runs from 0 to 4, which adds five entries, each with
        // no keys.
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < 5; i++){
            Map<String, String> map = new HashMap<>();
            list.add(map);
        }
        mZlgzAdapter.notifyDataSetChanged(list);
    }

    private SwipeRefreshLayout.OnRefreshListener mRefreshListener =
            new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Switching the indicator off at once ends each pull-to-refresh as soon as it
                    // starts.
                    mRefreshLayout.setRefreshing(false);
                }
            };

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener =
            new SwipeMenuRecyclerView.LoadMoreListener() {
                @Override
                public void onLoadMore() {

                }
            };

    /**
     * The right-hand area shows two buttons: btnRight1 with the add icon and btnRight2 with the
     * white search icon.
     */
    @Override
    public void configActionBar() {
        title.setText("责令改正");
        btnLeft.setVisibility(View.VISIBLE);
        mLayoutRight.setVisibility(View.VISIBLE);
        btnRight1.setVisibility(View.VISIBLE);
        btnRight2.setBackgroundResource(R.drawable.icon_search_white);
        btnRight2.setVisibility(View.VISIBLE);
        btnRight1.setBackgroundResource(R.drawable.icon_add);
    }

    /**
     * btn_right opens ZlgzAddActivity and btn_right2 opens ZLgzSearchActivity, which matches the
     * icons set in configActionBar.
     */
    @OnClick({R.id.ll_back,R.id.btn_right,R.id.btn_right2})
    void onClick(View view){
        switch (view.getId()){
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                startNextActivity(null, ZlgzAddActivity.class);
                break;
            case R.id.btn_right2:
                startNextActivity(null, ZLgzSearchActivity.class);
                break;
        }
    }
}
