/*
 * Shows a paged list of items fetched ten per page from simplesearch, with pull-to-refresh,
 * load-more at the end, a search screen and an add screen. currentPage, formcode, gender and
 * chuDatem are shared state that every sendRequest reads. A refresh, a search result or a return
 * from the add screen clears the adapter, resets currentPage to 1 and requests again. Tapping an
 * item opens EasyProgramDetailActivity with that item's id as fileid.
 */
package com.calrira.app.zhfj.ui.easyProgram;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.EasyProgramListAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EasyProgramListActivity extends BaseAutoActivity {

    TextView tvTitle;

    Button btnLeft;

    Button btnRight;

    Button btnRight2;
    SwipeMenuRecyclerView recyclerView;
    SwipeRefreshLayout mRefreshLayout;
    EasyProgramListAdapter adapter;

    /**
     * 1-based page index. Load-more raises it before a request, and the response handlers lower it
     * again, never below 1, when nothing new arrives.
     */
    private int currentPage = 1;
    /**
     * Search filters, empty until a search result comes back; every request sends them as chuDate,
     * formcode and gender.
     */
    private String chuDatem = "", formcode = "", gender = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_program_list);
        ButterKnife.bind(this);
        // The refresh listener is set after binding, because mRefreshLayout is null before that.
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        initView();

    }

    /**
     * Clears the list and requests page 1 again. The spinner is stopped right away instead of in
     * the callback, so it does not track when the data actually arrives.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            adapter.notifyDataSetChanged(null);
            currentPage = 1;
            sendRequest();
            mRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Advances the page before requesting. If that page comes back empty or fails, the callback
     * steps back so the next load asks for the same index again.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            currentPage++;
            sendRequest();
        }
    };

    /**
     * Adds 10 units of spacing on each side of every item, turns on the library's default
     * load-more footer and sends item taps to the detail screen, then requests the first page.
     */
    private void initView() {
        HashMap decorationMap = new HashMap<String, Integer>();
        decorationMap.put("left_decoration", 10);
        decorationMap.put("top_decoration", 10);
        decorationMap.put("right_decoration", 10);
        decorationMap.put("bottom_decoration", 10);
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(decorationMap);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.useDefaultLoadMore();
        // 加载更多的事件回调。
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        adapter = new EasyProgramListAdapter(mActivity);
        adapter.setItemClickListener(new EasyProgramListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<String, String> data) {
                Bundle bundle = new Bundle();
                // The row's id entry becomes fileid, which EasyProgramDetailActivity sends as its
                // request id.
                bundle.putString("fileid", data.get("id"));
                startNextActivity(bundle, EasyProgramDetailActivity.class);
            }
        });
        recyclerView.setAdapter(adapter);
        sendRequest();

    }

    @Override
    public void configActionBar() {
        tvTitle.setText("简易程序");
        btnLeft.setVisibility(View.VISIBLE);
        btnRight2.setVisibility(View.VISIBLE);
        btnRight2.setBackgroundResource(R.drawable.search_white);
    }

    /**
     * btn_right opens the add screen with request code 13 and btn_right2 opens the search screen
     * with 12; onActivityResult matches on the result code, not the request code.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                startNextActivityForResult(null, EasyProgramAddActivity.class, 13);
                break;
            case R.id.btn_right2:
                startNextActivityForResult(null, EasyProgramSearchActivity.class, 12);
                break;
        }
    }

    /**
     * Builds the query entirely from shared state, so callers set currentPage and the filters
     * before calling. For example, after one load-more on a fresh screen the request carries
     * pageindex 2 and pagemax 10.
     */
    private void sendRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("pagemax", "10");
        map.put("pageindex", currentPage + "");
        map.put("formcode", formcode);
        map.put("gender", gender);
        map.put("chuDate", chuDatem);
        client.simplesearch(map).enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                BaseBean<List<Map<String, String>>, Object> body = response.body();
                // A failed page undoes the increment, floored at 1, and ends the load-more so the
                // next one asks again.
                if (body == null) {
                    showToast("接口异常");
                    currentPage = Math.max(1, currentPage - 1);
                    recyclerView.loadMoreFinish(false, true);
                    return;
                }
                // On success the page's rows go to the adapter. loadMoreFinish gets true as its
                // first argument when the page had no rows, and true as its second argument in
                // every case.
                if (body.getResult() == 0) {
                    adapter.notifyDataSetChanged(body.getData());
                    recyclerView.loadMoreFinish(
                            body.getData() == null || body.getData().size() == 0, true);

                    // An empty page undoes the load-more increment: at page 3 with no rows it goes
                    // back to 2, so the next scroll asks for page 3 again; at page 1 the floor
                    // keeps it at 1.
                    if (body.getData() == null || body.getData().size() == 0) {
                        currentPage--;
                        if (currentPage < 1) {
                            currentPage = 1;
                        }
                    }
                } else {
                    // A non-zero result shows the server's error if one is present and steps the
                    // page back, the same as an empty body.
                    if (body.getError() != null)
                        showToast(body.getError());
                    currentPage = Math.max(1, currentPage - 1);
                    recyclerView.loadMoreFinish(false, true);
                }

            }


            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                // A transport or parse failure takes the same path as an empty body: a toast, the
                // page stepped back and the load-more ended.
                showToast("接口异常");
                currentPage = Math.max(1, currentPage - 1);
                recyclerView.loadMoreFinish(false, true);
            }
        });
    }

    /**
     * Builds two fixed rows with names numbered 0 and 1, type 1, and positions 0 and 1.
     */
    private List<Map<String, String>> getData() {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", "案件" + i);
            map.put("type", "1");
            map.put("position", i + "");
            list.add(map);
        }
        return list;
    }

    /**
     * Returns without doing anything when no intent came back. Result 12 takes caseTime, gender
     * and caseNo from the extras as the new filters; result 13 keeps the current filters. In both
     * cases the list is cleared and reloaded from page 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 12:
                Bundle extras = data.getExtras();
                chuDatem = extras.getString("caseTime");
                gender = extras.getString("gender");
                formcode = extras.getString("caseNo");
                adapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequest();
                break;
            case 13:
                adapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequest();
                break;
        }
    }
}
