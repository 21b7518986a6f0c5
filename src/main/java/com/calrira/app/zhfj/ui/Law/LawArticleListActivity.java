/*
 * Shows a paged list of legal articles, filtered by a search text and a category id. The category
 * id is picked from a tree in a side drawer or comes back from the search screen. Every filter
 * change clears the list adapter, resets the page to 1 and calls sendRequestPage. That request
 * posts the token, page size 10, page index, searchData and fileid to showLegal and hands the rows
 * to the adapter. sendRequestTree loads the category tree once, during initView. Tapping an
 * article opens the detail screen with request 21, and its returned fields go back to this
 * screen's caller under result code 31.
 */
package com.calrira.app.zhfj.ui.Law;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.LawArticleListAdapter;
import com.calrira.app.zhfj.adapter.LawTreeAdapter;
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

/**
 * 法律法规列表
 */
public class LawArticleListActivity extends BaseAutoActivity {


    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.btn_right2)
    Button btnRight2;
    @BindView(R.id.recyclerView_tree)
    SwipeMenuRecyclerView recyclerView;
    @BindView(R.id.refresh_layout_tree)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.rv_tree)
    ExpandableListView mRecyTreeLIst;
    private LawTreeAdapter myExpandableAdapter;
    /**
     * Read from the launching intent's "click" extra and passed unchanged to the detail screen;
     * getExtras() gives null when the intent carries no extras, so the launcher must supply one.
     */
    private int click;
    /**
     * One-based page index. It resets to 1 whenever the filter changes, load-more advances it, and
     * it steps back after an empty or failed page, but never below 1.
     */
    private int currentPage = 1;
    /**
     * Sent as searchData and handed to the adapter through setSerchInfo before each request; it
     * starts empty and is only ever replaced by non-empty text from the search screen.
     */
    private String searchDataContent = "";
    /**
     * Category filter sent as fileid; set by a tree click (a childless group or a child) or by the
     * search screen's fileid extra, and never set back to empty here.
     */
    private String fileid = "";
    /**
     * Pull-to-refresh drops the shown rows and reloads page 1 under the current searchDataContent
     * and fileid.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            adapter.notifyDataSetChanged(null);
            currentPage = 1;
            sendRequestPage();
            // The spinner is stopped right after the request is queued, not when the response
            // arrives, because enqueue returns at once.
            mRefreshLayout.setRefreshing(false);
        }
    };
    /**
     * The page is advanced before asking; the response callbacks move it back when the page comes
     * back empty or fails.
     */
    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            currentPage++;
            sendRequestPage();
        }
    };

    LawArticleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_article_list_tree);
        ButterKnife.bind(this);
        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // Locked closed so the user can't swipe the drawer open; openDrawer from btn_right2 still
        // opens it in code, and the close calls below shut it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        click = getIntent().getExtras().getInt("click");
        initView();
    }

    private void initView() {
        // Keys read by SpacesItemDecoration; each item gets 10 of spacing on every side.
        HashMap<String, Integer> data = new HashMap<>();
        data.put("left_decoration", 10);
        data.put("top_decoration", 10);
        data.put("right_decoration", 10);
        data.put("bottom_decoration", 10);
        SpacesItemDecoration decoration = new SpacesItemDecoration(data);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(decoration);
        // useDefaultLoadMore adds the library's footer, and mLoadMoreListener fires when the list
        // is scrolled to its end.
        recyclerView.useDefaultLoadMore();
        recyclerView.setLoadMoreListener(mLoadMoreListener);
        adapter = new LawArticleListAdapter(mActivity);
        // The row map is serialised to JSON with mGson so it fits in a Bundle; request code 21
        // goes with it, but onActivityResult switches on the result code, not this number.
        adapter.setItemClickListener(new LawArticleListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Map<String, String> data) {
                Bundle b = new Bundle();
                b.putString("data", mGson.toJson(data));
                b.putInt("click", click);
                startNextActivityForResult(b, LawArticleDetailActivity.class, 21);
            }
        });
        recyclerView.setAdapter(adapter);
        // The first page is requested before the tree adapter exists, so this request and
        // sendRequestTree run at the same time.
        sendRequestPage();

        myExpandableAdapter = new LawTreeAdapter(LawArticleListActivity.this);
        mRecyTreeLIst.setGroupIndicator(null);
        mRecyTreeLIst.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A group without children acts as a leaf and selects its own id as the filter; a
                // group with children only expands or collapses. Both paths return false, so the
                // list still handles the click.
                if (myExpandableAdapter.getChildArray().get(groupPosition).size() == 0) {
                    // Tree ids are kept as Object, so the concatenation turns the id into text for
                    // the fileid parameter.
                    fileid = myExpandableAdapter.getGroupArray().get(groupPosition).get("id") + "";
                    adapter.notifyDataSetChanged(null);
                    currentPage = 1;
                    sendRequestPage();
                    drawerLayout.closeDrawer(Gravity.START);
                }
                return false;
            }
        });
        mRecyTreeLIst.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group i's children sit at index i of the child array, so the same groupPosition
                // indexes both arrays; returning true marks the click as handled.
                fileid = myExpandableAdapter.getChildArray().get(groupPosition).get(childPosition).get("id") + "";
                adapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequestPage();
                drawerLayout.closeDrawer(Gravity.START);
                return true;
            }
        });
        mRecyTreeLIst.setAdapter(myExpandableAdapter);
        // The adapter is empty here; rows appear once sendRequestTree's response fills it.
        myExpandableAdapter.notifyDataSetChanged();
        sendRequestTree();

    }

    @Override
    public void configActionBar() {
        tvTitle.setText("法律条文");
        btnLeft.setVisibility(View.VISIBLE);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.drawable.icon_search);
        btnRight2.setVisibility(View.VISIBLE);
        btnRight2.setBackgroundResource(R.drawable.icon_tree);

    }

    /**
     * ll_back leaves the screen, btn_right opens the search screen with request 13, and btn_right2
     * opens the tree drawer.
     */
    @OnClick({R.id.ll_back, R.id.btn_right, R.id.btn_right2})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_right:
                startNextActivityForResult(null, LawArticleSearchActivity.class, 13);
                break;
            case R.id.btn_right2:
                drawerLayout.openDrawer(Gravity.START);
                break;
        }
    }

    /**
     * Back first closes an open drawer and only leaves the screen when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds two fixed rows named with a running index, type "1" and their position as text.
     */
    private List<Map<String, String>> getData() {
        List<Map<String, String>> mData = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", "案件" + i);
            map.put("type", "1");
            map.put("position", "" + i);
            mData.add(map);
        }
        return mData;
    }

    /**
     * Page size is fixed at 10, so page n asks for rows (n-1)*10+1 to n*10; for example,
     * currentPage 3 gives pageindex "3".
     */
    private void sendRequestPage() {
        adapter.setSerchInfo(searchDataContent);
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        params.put("pagemax", "10");
        params.put("pageindex", currentPage + "");
        params.put("searchData", searchDataContent);
        params.put("fileid", fileid);
        Call<BaseBean<List<Map<String, String>>, Object>> call = client.showLegal(params);
        call.enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                BaseBean<List<Map<String, String>>, Object> body = response.body();
                // body() is null for a non-success HTTP response. A failed page undoes the
                // increment, floored at 1, and ends the load-more so the next one asks again.
                if (body == null) {
                    showToast("接口异常");
                    currentPage = Math.max(1, currentPage - 1);
                    recyclerView.loadMoreFinish(false, true);
                    return;
                }
                // Result 0 means success; any other value is handled as an error in the else
                // branch.
                if (body.getResult() == 0) {
                    // Filter changes call notifyDataSetChanged(null) before asking for page 1;
                    // here the new page's rows are handed to the adapter.
                    adapter.notifyDataSetChanged(body.getData());

                    // The first argument flags an empty page. After an empty page the count moves
                    // back, so if page 3 is empty currentPage returns to 2 and the next load-more
                    // asks for 3 again.
                    recyclerView.loadMoreFinish(body.getData() == null || body.getData().size() == 0, true);
                    if (body.getData() == null || body.getData().size() == 0) {
                        currentPage--;
                        if (currentPage < 1) {
                            currentPage = 1;
                        }
                    }
                } else {
                    // A non-zero result shows the server's error text when there is one, then
                    // undoes the page step the same way a failed request does.
                    if (body.getError() != null) {
                        showToast(body.getError());
                    }
                    currentPage = Math.max(1, currentPage - 1);
                    recyclerView.loadMoreFinish(false, true);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                // A network or parsing failure shows a fixed message and undoes the page step,
                // floored at 1.
                showToast("接口异常");
                currentPage = Math.max(1, currentPage - 1);
                recyclerView.loadMoreFinish(false, true);
            }
        });
    }

    /**
     * Posts only the token to naturetree. The groups are the "child" list of the first node in the
     * response, and each group's "child" list holds its children. Only name, id and pId are copied
     * from each, into two parallel lists, so deeper levels are dropped. For example, three groups
     * give three entries in resultGroup and three child lists in resultChild.
     */
    private void sendRequestTree() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        Call<BaseBean<List<Map<String, Object>>, Object>> call = client.naturetree(params);
        call.enqueue(new Callback<BaseBean<List<Map<String, Object>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, Object>>, Object>> call, Response<BaseBean<List<Map<String, Object>>, Object>> response) {
                BaseBean<List<Map<String, Object>>, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    List<Map<String, Object>> mapData = body.getData();
                    if (mapData != null && mapData.size() != 0) {
                        // Only the first top-level node is read; any other top-level nodes are
                        // ignored.
                        ArrayList<Map<String, Object>> group = (ArrayList<Map<String, Object>>) mapData.get(0).get("child");
                        ArrayList<Map<String, Object>> resultGroup = new ArrayList<Map<String, Object>>();
                        List<List<Map<String, Object>>> resultChild = new ArrayList<List<Map<String, Object>>>();
                        for (int i = 0; i < group.size(); i++) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            List<Map<String, Object>> child = (List<Map<String, Object>>) group.get(i).get("child");
                            List<Map<String, Object>> childData = new ArrayList<Map<String, Object>>();
                            map.put("name", group.get(i).get("name"));
                            map.put("id", group.get(i).get("id"));
                            map.put("pId", group.get(i).get("pId"));
                            // Each group must carry a "child" list; a group with an empty list
                            // gets an empty child list and becomes a leaf in the click listener.
                            for (Map<String, Object> m : child) {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("name", m.get("name"));
                                data.put("id", m.get("id"));
                                data.put("pId", m.get("pId"));
                                childData.add(data);
                            }
                            resultChild.add(childData);
                            resultGroup.add(map);
                        }
                        // The old arrays are cleared before the new ones are set, so a repeated
                        // load replaces the tree rather than adding to it.
                        myExpandableAdapter.getGroupArray().clear();
                        myExpandableAdapter.getChildArray().clear();
                        myExpandableAdapter.setGroupArray(resultGroup);
                        myExpandableAdapter.setChildArray(resultChild);
                        myExpandableAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (body.getError() != null) {
                        showToast(body.getError());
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
     * The switch is on the result code set by the other screen: 13 comes from the search screen
     * and 21 from the detail screen. A null intent, as when the user backs out without picking, is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case 13:
                // Only non-empty values overwrite the filters. The search screen sends either
                // content or fileid, so the other filter keeps its earlier value and both apply
                // together.
                if (!TextUtils.isEmpty(data.getExtras().getString("content"))) {
                    searchDataContent = data.getExtras().getString("content");
                }
                if (!TextUtils.isEmpty(data.getExtras().getString("fileid"))) {
                    fileid = data.getExtras().getString("fileid");
                }
                adapter.notifyDataSetChanged(null);
                currentPage = 1;
                sendRequestPage();
                break;

            case 21:
                // Passes the detail screen's code, ay, cfyj and rdyj on to this screen's caller
                // under result 31, then leaves through onBackPressed.
                Intent intent = new Intent();
                intent.putExtra("code", data.getStringExtra("code"));
                intent.putExtra("ay", data.getStringExtra("ay"));
                intent.putExtra("cfyj", data.getStringExtra("cfyj"));
                intent.putExtra("rdyj", data.getStringExtra("rdyj"));
                setResult(31, intent);
                onBackPressed();
                break;
        }

    }
}
