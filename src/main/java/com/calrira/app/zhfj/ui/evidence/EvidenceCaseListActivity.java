/*
 * Shows two paged server lists on one screen, the user's case evidence in a linear list and
 * unfiled evidence pictures in a three-column grid, each inside its own swipe-refresh layout, and
 * flips between them with a card animation. mIsShowBack records which side is showing (true for
 * the case list) and steers pull-to-refresh, load-more and the toggle button to the matching
 * request. Both lists share one currentPage counter, so each switch or refresh resets it to 1
 * before fetching. Screens opened for result report back through request codes 13 and 14, which
 * patch a row or reload the grid.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.CasezjAdapter;
import com.calrira.app.zhfj.adapter.NoFilingPictureAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class EvidenceCaseListActivity extends BaseAutoActivity{

    /**
     * Package-private so the binding class can assign them; all these views stay null until
     * ButterKnife.bind runs in onCreate.
     */
    Button btnLeft;
    Button btnRight;
    /**
     * btnRight1 is bound to the btn_right2 id, so its clicks reach onClick under that id and flip
     * the card.
     */
    Button btnRight1;
    TextView title;
    SwipeMenuRecyclerView recyclerView;
    SwipeRefreshLayout mRefreshLayout;
    SwipeRefreshLayout mRefreshLayout2;
    SwipeMenuRecyclerView recyclerView2;

    private CasezjAdapter mCasezjAdapter;
    private NoFilingPictureAdapter mNoFilingPictureAdapter;
    /**
     * Next page to fetch, counted from 1 and shared by both lists; load-more raises it before the
     * request and an empty page lowers it again.
     */
    private int currentPage = 1;

    @Override
    public void configActionBar(){}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_zj);
        // Binding must come first, since every following line touches the injected views.
        ButterKnife.bind(this);

        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        initRecyclerView();
        // initRecyclerView fetches page 1 of the case list; the grid is not fetched until the user
        // flips to it or refreshes it.
        initLaView();

        mRefreshLayout2.setOnRefreshListener(mRefreshListener);
        // Start on the case-list side, matching the initial true of mIsShowBack.
        mRefreshLayout2.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);

        title.setText("我的案件证据");
        btnLeft.setVisibility(View.VISIBLE);
        btnRight1.setVisibility(View.VISIBLE);

        // The upload button stays hidden while the case list shows; flipCard shows it on the grid
        // side.
        btnRight.setVisibility(View.INVISIBLE);
        btnRight1.setBackgroundResource(R.drawable.icon_tree);
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        //swipe条目的点击侦听
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", position);
                // Rows are maps from the server response; standardFilesNo and id are forwarded as
                // the ah and fileid extras the detail screen reads.
                bundle.putString("ah", "" + mCasezjAdapter.dataList.get(position).get("standardFilesNo"));
                bundle.putString("fileid", "" + mCasezjAdapter.dataList.get(position).get("id"));
                // Request code 13 lets onActivityResult write the returned evidence count back
                // into this row, found again by pos.
                startNextActivityForResult(bundle, EvidenceDetailActivity.class, 13);
            }
        });
        //设置上拉加载更多侦听
        recyclerView.useDefaultLoadMore();
        // Both lists share mLoadMoreListener, which fetches for whichever side mIsShowBack says is
        // visible.
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        mCasezjAdapter = new CasezjAdapter(mActivity);
        recyclerView.setAdapter(mCasezjAdapter);
        sendRequest();

        // Animators and camera distance are set up here, after binding, because flipCard starts
        // these animators on the two refresh layouts.
        setAnimators();
		setCameraDistance();
    }

    private void initLaView(){
        mNoFilingPictureAdapter = new NoFilingPictureAdapter(mActivity);
        // 代码里边设置分割线
        HashMap<String, Integer> valueAndKey = new HashMap<>();
        valueAndKey.put("left_decoration", 20);   //分割线高度
        valueAndKey.put("top_decoration", 20);    //分割线高度
        valueAndKey.put("right_decoration", 20);  //分割线高度
        valueAndKey.put("bottom_decoration", 20); //分割线高度
        // Every grid cell gets a spacing of 20 on each of its four sides, passed by key to
        // SpacesItemDecoration.
        SpacesItemDecoration decoration = new SpacesItemDecoration(valueAndKey);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        recyclerView2.setLayoutManager(gridLayoutManager);
        recyclerView2.addItemDecoration(decoration);

        mNoFilingPictureAdapter.setItemClickListener(new NoFilingPictureAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view,int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos",position);
                bundle.putString("id",mNoFilingPictureAdapter.dataList.get(position).get("id").toString());
                // Request code 14 makes onActivityResult reload the grid from page 1 once the
                // case-number screen returns with data.
                startNextActivityForResult(bundle,CaseNumFillActivity.class,14);
            }
        });

        //设置上拉加载更多侦听
        recyclerView2.useDefaultLoadMore();
        recyclerView2.setLoadMoreListener(mLoadMoreListener);

        recyclerView2.setAdapter(mNoFilingPictureAdapter);

    }

    /**
     * Attached by the binding class to btn_right, btn_right2 and ll_back.
     */
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_right:
                Bundle bu = new Bundle();
                bu.putInt("flag",0);
                // flag 0, with no case number or file id, unlike the detail screen's flag 1 call;
                // a result under code 14 reloads the grid.
                startNextActivityForResult(bu,EvidenceUpActivity.class,14);
                break;
            case R.id.btn_right2:
                // flipCard toggles mIsShowBack first, so the branch below reloads the side that
                // has just come into view.
                flipCard();
                if (mIsShowBack){
                    mCasezjAdapter.notifyDataSetChanged(null);
                    currentPage = 1;
                    sendRequest();
                    // The spinner is cleared right after the request is queued, not when its
                    // response arrives.
                    mRefreshLayout.setRefreshing(false);
                }else{
                    mNoFilingPictureAdapter.notifyDataSetChanged(null);
                    currentPage = 1;
                    sendNoCaseRequest();
                    mRefreshLayout2.setRefreshing(false);
                }
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Fetches page currentPage of the case list, 10 rows per page, and hands the rows to the
     * adapter; an empty page steps currentPage back.
     */
    private void sendRequest(){
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("pagesize","10");
        map.put("pageindex",""+currentPage);
        client.caseEvidence(map).enqueue(new retrofit2.Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> ret = response.body();
                if (ret == null) {
                    showToast("接口异常");
                    return;
                }
                if (ret.getResult() == 0) {
                    List casezj = (List) ret.getData();
                    mCasezjAdapter.notifyDataSetChanged(casezj);
                    // The first argument tells the load-more footer whether this page came back
                    // empty.
                    recyclerView.loadMoreFinish(casezj == null || casezj.size() == 0, true);
                    if (casezj == null || casezj.size() == 0){
                        // Example: at page 3 a load-more asks for page 4; if it is empty
                        // currentPage returns to 3 so the next load-more asks for 4 again. An
                        // empty first page gives 0, which is clamped back to 1.
                        currentPage--;
                        if (currentPage < 1){
                            currentPage = 1;
                        }
                    }
                } else {
                    // A nonzero result with no error text shows nothing.
                    if (ret.getError() != null) {
                        showToast(ret.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable throwable) {
                showToast("接口异常");
            }
        });
    }

    /**
     * Shared by both refresh layouts; only the visible side is handed null and refetched from page
     * 1.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            if (mIsShowBack){
                mCasezjAdapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequest();
                mRefreshLayout.setRefreshing(false);
            }else{
                mNoFilingPictureAdapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendNoCaseRequest();
                mRefreshLayout2.setRefreshing(false);
            }

        }
    };
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {

        @Override
        public void onLoadMore() {
            // Raised before the request; the response handlers undo it when the page comes back
            // empty.
            currentPage++;
            if(mIsShowBack) {
                sendRequest();
            }else{
                sendNoCaseRequest();
            }
        }
    };

    AnimatorSet mRightOutSet;
    AnimatorSet mLeftInSet;

    /**
     * True while the case list layout is in front; flipCard is the only place that changes it.
     */
    boolean mIsShowBack = true;

    //设置动画元素
    private void setAnimators() {
        // Each flip retargets both sets, mRightOutSet to the layout being hidden and mLeftInSet to
        // the one being shown.
        mRightOutSet= (AnimatorSet) AnimatorInflater.loadAnimator(this, R.anim.view_right_out);
        mLeftInSet= (AnimatorSet) AnimatorInflater.loadAnimator(this, R.anim.view_right_in);

        mRightOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });

        mLeftInSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    //改变视角距离, 贴近屏幕
	private void setCameraDistance() {
		int distance = 16000;
		// Scaled by screen density so the flip's perspective matches across screens; at density
		// 2.0 the distance is 32000.
		float scale = getResources().getDisplayMetrics().density * distance;
		mRefreshLayout.setCameraDistance(scale);
		mRefreshLayout2.setCameraDistance(scale);
	}


    public void flipCard() {
        // Visibility is swapped before the animators start, so the outgoing layout is already GONE
        // when its set runs.
        if (!mIsShowBack) {
            btnRight.setVisibility(View.INVISIBLE);
            title.setText("我的案件证据");
            mRefreshLayout2.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRightOutSet.setTarget(mRefreshLayout2);
            mLeftInSet.setTarget(mRefreshLayout);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = true;
        } else {
            // The grid side shows the upload button with its own background.
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setBackgroundResource(R.drawable.bg_pz);
            title.setText("未立案证据列表");
            mRefreshLayout.setVisibility(View.GONE);
            mRefreshLayout2.setVisibility(View.VISIBLE);
            mRightOutSet.setTarget(mRefreshLayout);
            mLeftInSet.setTarget(mRefreshLayout2);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = false;
        }
    }

    /**
     * Same paging and empty-page rule as sendRequest, but against the unfiled-evidence call and
     * the grid adapter.
     */
    private void sendNoCaseRequest(){
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("pagesize","10");
        map.put("pageindex",""+currentPage);
        client.evidenceImgs(map).enqueue(new retrofit2.Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> ret = response.body();
                if (ret == null) {
                    showToast("接口异常");
                    return;
                }
                if (ret.getResult() == 0) {
                    List nasezj = (List) ret.getData();
                    mNoFilingPictureAdapter.notifyDataSetChanged(nasezj);
                    recyclerView2.loadMoreFinish(ret.getData() == null || nasezj.size() == 0, true);
                    if (nasezj == null || nasezj.size() == 0){
                        currentPage--;
                        if (currentPage < 1){
                            currentPage = 1;
                        }
                    }
                } else {
                    if (ret.getError() != null) {
                        showToast(ret.getError());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable throwable) {
                showToast("接口异常");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning without data leaves both lists as they are.
        if (data == null) {
            return;
        }
        switch (requestCode){
            case 13:
                // pos is the row index sent out in the click bundle; that row's map is edited in
                // place and num becomes its evidenceCount.
                int pos = data.getExtras().getInt("pos");
                Map<String, Object> map = mCasezjAdapter.dataList.get(pos);
                map.put("evidenceCount", data.getExtras().getInt("num"));//需要设置字段
                mCasezjAdapter.dataList.set(pos,map);
                mCasezjAdapter.notifyDataSetChanged();
                break;
            case 14:
                // Any return under code 14, from the upload or case-number screen, reloads the
                // grid and resets the shared currentPage even while the case list is showing.
                mNoFilingPictureAdapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendNoCaseRequest();
                break;
        }
    }
}
