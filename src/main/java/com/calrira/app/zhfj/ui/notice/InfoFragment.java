/*
 * Shows one category of notices as a paged list. The category code arrives in the fragment
 * arguments and is sent as the request type, ten rows per page, with the page being shown kept in
 * currentPage. Views are bound in onCreateView, then onActivityCreated wires the adapter and
 * listeners and requests page 1. Pull-to-refresh goes back to page 1, reaching the end of the list
 * asks for the next page, and every reply or failure reports back through loadMoreFinish. Tapping
 * a row opens NoticeDetailActivity for that row's id.
 */
package com.calrira.app.zhfj.ui.notice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseFragment;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.NoticeAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InfoFragment extends BaseFragment {
    SwipeRefreshLayout refreshLayout;
    SwipeMenuRecyclerView recyclerView;
    private int currentPage = 1;
    private String code;
    NoticeAdapter mNoticeAdapter;

    private Boolean isGetData = false;
    protected boolean isCreated = false;

    /**
     * The id given here is read back in onCreate as the category code, and a fragment created
     * without arguments leaves code null.
     */
    public static InfoFragment newInstance(String id) {
        InfoFragment fragment = new InfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            code = getArguments().getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_list, container, false);
        // Binding here fills refreshLayout and recyclerView, which onActivityCreated relies on, so
        // it must come before that callback.
        ButterKnife.bind(this, view);
        isCreated = true;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));//线性布局
        recyclerView.useDefaultLoadMore();
        mNoticeAdapter = new NoticeAdapter(mActivity);
        recyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                // Reads the id key of the row map at the tapped position and passes it on under
                // newId.
                bundle.putString("newId", mNoticeAdapter.dataList.get(position).get("id"));
                startNextActivity(bundle, NoticeDetailActivity.class);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once rather than when the reply arrives, and the
                // adapter is handed null before page 1 is requested again.
                refreshLayout.setRefreshing(false);
                mNoticeAdapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequestList();
            }
        });
        recyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request. An empty or failed result steps it back.
                currentPage++;
                sendRequestList();
            }
        });
        recyclerView.setAdapter(mNoticeAdapter);
        currentPage = 1;
        sendRequestList();
    }


    private void sendRequestList() {
        Map<String, String> map = new HashMap<>();
        // Every request carries the logged-in user's token, so user info must be present when the
        // list loads.
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("type", code);
        map.put("pagemax", "10");
        map.put("pageindex", currentPage + "");
        client.infoList(map).enqueue(new Callback<BaseBean<List<Map<String, String>>,Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>,Object>> call, Response<BaseBean<List<Map<String, String>>,Object>> response) {
                BaseBean<List<Map<String, String>>,Object> infoPageData = response.body();
                // Retrofit gives a null body when the HTTP status was not successful. The page
                // steps back but never below 1, so a failed first load stays on page 1.
                if (infoPageData == null) {
                    showToast("接口异常");
                    currentPage = Math.max(1, currentPage - 1);
                    recyclerView.loadMoreFinish(false, true);
                    return;
                }
                // A result of 0 marks success. Any other result is treated as an error that may
                // carry a message.
                if (infoPageData.getResult() == 0) {
                    List<Map<String, String>> rows = infoPageData.getData();
                    mNoticeAdapter.notifyDataSetChanged(infoPageData.getData());
                    // Ends this load so the list's end asks for the next page.
                    recyclerView.loadMoreFinish(rows == null || rows.size() == 0, true);
                    // After page 3 has loaded, a scroll raises currentPage to 4. If page 4 comes
                    // back empty it drops to 3 again, so the next scroll asks for page 4 once
                    // more.
                    if (infoPageData.getData() == null || infoPageData.getData().size() == 0) {
                        currentPage--;
                        if (currentPage < 1) currentPage = 1;
                    }
                } else {
                    // The server's error text is shown only when present, and the page rolls back
                    // as it does for a null body.
                    if (infoPageData.getError() != null) showToast(infoPageData.getError());
                    currentPage = Math.max(1, currentPage - 1);
                    recyclerView.loadMoreFinish(false, true);
                }
            }


            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>,Object>> call, Throwable t) {
                // Network and conversion failures arrive here and get the same rollback, which
                // keeps currentPage at 1 or more.
                showToast("接口异常");
                currentPage = Math.max(1, currentPage - 1);
                recyclerView.loadMoreFinish(false, true);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        isGetData = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
