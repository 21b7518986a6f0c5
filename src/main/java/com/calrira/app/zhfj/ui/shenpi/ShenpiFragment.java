/*
 * Shows the signed-in user's approval lists in a tab-and-pager screen and keeps the launcher badge
 * counts current. init builds the first pager page and wires pull-to-refresh, load-more, page
 * selection and tab selection. Each of these sets the shared type field and calls refresh or
 * loadMore, which reset or advance pageIndex and send the request for that type. Each request
 * callback clears isLoading and passes the returned rows to the adapter for that type. When the
 * detail screen returns with request code 14, the clicked row is removed and the home counts are
 * fetched again to update the badges, the stored count and the main screen's tab badge.
 */
package com.calrira.app.zhfj.ui.shenpi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bunny.android.library.LoadDataLayout;
import com.calrira.app.zhfj.BaseFragment;
import com.calrira.app.zhfj.LoginActivity;
import com.calrira.app.zhfj.MainActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.ShenpiListAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.HomeBean;
import com.calrira.app.zhfj.bean.SerializableMap;
import com.calrira.app.zhfj.bean.UserBean;
import com.calrira.app.zhfj.constant.Const;
import com.calrira.app.zhfj.jPush.TagAliasOperatorHelper;
import com.calrira.app.zhfj.utill.ConcreteSubject;
import com.calrira.app.zhfj.utill.Observer;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Observer callbacks at the end of the class are empty, so subject notifications change
 * nothing here.
 */
public class ShenpiFragment extends BaseFragment implements Observer {

    /**
     * ShenpiFragment_ViewBinding injects this field, together with refreshLayout, recyclerView,
     * mViewPager and mLoadDataLayout, from the inflated layout.
     */
    TabLayout tabLayout;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private View csView, qzView;
    /**
     * adapter serves the single recyclerView that initView sets up, and adapter1 to adapter3 are
     * indexed by type value; init creates adapter1.
     */
    ShenpiListAdapter adapter, adapter1, adapter2, adapter3;

    /**
     * refresh, loadMore and the detail bundle all read this shared selector; page selection sets
     * it to position + 1, so page 0 means type 1.
     */
    int type = 1;//1 案件报批;2、3 对应另外两个列表
    /**
     * This is the 1-based page sent as pageindex. refresh resets it to 1 and loadMore increments
     * it before requesting, so the first load-more after a refresh asks for page 2.
     */
    int pageIndex = 1;
    /**
     * It is set to true when a request starts and cleared in the response callbacks; the scroll
     * listener in initView does not call loadMore while it is true.
     */
    boolean isLoading = false;

    SwipeMenuRecyclerView RecyclerView1, RecyclerView2, RecyclerView3;
    SwipeRefreshLayout refreshLayout1, refreshLayout2, refreshLayout3;
    private View bpView;
    ConcreteSubject concreteSubject;
    ViewPager mViewPager;
    /**
     * These are the pages the ViewPager shows through mVPadapter; init adds only bpView, so the
     * pager has one page.
     */
    private ArrayList<View> mListVpView;
    LoadDataLayout mLoadDataLayout;

    public static ShenpiFragment newInstance() {
        return new ShenpiFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_shenpi, container, false);
        // Binding fills the view fields through ShenpiFragment_ViewBinding; init dereferences
        // them, so it must run after this.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound the views, because it uses mViewPager,
        // tabLayout and mLoadDataLayout straight away.
        init();
    }

    /**
     * The pager adapter is backed by mListVpView, and each position shows the prebuilt View at
     * that index. That same View is returned as the page key, which is why isViewFromObject
     * compares by identity.
     */
    PagerAdapter mVPadapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return mListVpView.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListVpView.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListVpView.get(position));
            // The View itself is the key object that isViewFromObject later matches.
            return mListVpView.get(position);
        }
    };

    private void init() {
        mListVpView = new ArrayList<View>();
        // These values give 10 units of spacing on all four sides of each list item through
        // SpacesItemDecoration.
        HashMap<String, Integer> sp = new HashMap<>();
        sp.put("left_decoration", 10);
        sp.put("top_decoration", 10);
        sp.put("right_decoration", 10);
        sp.put("bottom_decoration", 10);
        SpacesItemDecoration spacingItem = new SpacesItemDecoration(sp);
        // A LayoutManager can be attached to only one RecyclerView, so this one belongs to
        // RecyclerView1.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);

        //案件批办 部分
        bpView = View.inflate(getActivity(), R.layout.layout_list, null);
        // The list page is inflated without a parent; the pager adapter adds it to the pager in
        // instantiateItem.
        refreshLayout1 = (SwipeRefreshLayout) bpView.findViewById(R.id.refresh_layout);
        RecyclerView1 = (SwipeMenuRecyclerView) bpView.findViewById(R.id.recyclerview);
        RecyclerView1.setLayoutManager(linearLayoutManager);
        RecyclerView1.addItemDecoration(spacingItem);
        // This binds the load-state layout to the pager, and the later showEmpty and showSuccess
        // calls act on it.
        mLoadDataLayout.setBindView(mViewPager);
        // This enables the list's built-in load-more footer, which calls the load-more listener
        // below; sendRequestAjpb closes the footer through loadMoreFinish.
        RecyclerView1.useDefaultLoadMore();
        adapter1 = new ShenpiListAdapter(mActivity);
        // A demo account opens the detail screen with no extras. Other users pass type, the row
        // map wrapped in SerializableMap so it can go into the Bundle, the row position as
        // clickPos and processName as name. onActivityResult matches request code 14.
        adapter1.setItemClickListener((view, data, pos) -> {
            if ("demo_user".equals(MyApplication.sApp.getUserInfo().getUserName())) {
                startNextActivityForResult(null, ShenpiDetailActivity.class, 14);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                SerializableMap myMap = new SerializableMap();
                myMap.setMap(data);
                bundle.putSerializable("spInfo", myMap);
                bundle.putInt("clickPos", pos);
                bundle.putString("name", data.get("processName"));
                startNextActivityForResult(bundle, ShenpiDetailActivity.class, 14);
            }
        });
        // Both listeners set type to 1 first, because a page or tab change may have left type
        // pointing at another list.
        refreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                type = 1;
                refresh();
            }
        });
        RecyclerView1.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                type = 1;
                loadMore();
            }
        });
        RecyclerView1.setAdapter(adapter1);
        mListVpView.add(bpView);
        // The adapter is set after the page has been added, so getCount already returns 1.
        mViewPager.setAdapter(mVPadapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to type 1, and every page change reloads that list from page 1.
                type = position + 1;
                refresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //顶部切换
        tabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager has already made one tab per pager page. This listener also scrolls
        // the pager smoothly to a tapped tab, which triggers onPageSelected and a refresh.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The title is set after setupWithViewPager has created the tabs from the pager pages,
        // since that call builds the tab list.
        tabLayout.getTabAt(0).setText("案件报批");
        // This is the initial load: type 1, page 1.
        type = 1;
        refresh();

    }

    /**
     * This sets up the single-list layout: pull-to-refresh on refreshLayout, row clicks that open
     * the detail screen like init does but without the name extra, scroll-based load-more, and
     * tabs mapped to types.
     */
    private void initView() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        HashMap<String, Integer> sp = new HashMap<>();
        sp.put("left_decoration", 10);
        sp.put("top_decoration", 10);
        sp.put("right_decoration", 10);
        sp.put("bottom_decoration", 10);
        SpacesItemDecoration spacingItem = new SpacesItemDecoration(sp);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(spacingItem);
        adapter = new ShenpiListAdapter(mActivity);
        adapter.setItemClickListener(new ShenpiListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<String, String> data, int pos) {
                if ("demo_user".equals(MyApplication.sApp.getUserInfo().getUserName())) {
                    startNextActivityForResult(null, ShenpiDetailActivity.class, 14);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", type);
                    SerializableMap myMap = new SerializableMap();
                    myMap.setMap(data);
                    bundle.putSerializable("spInfo", myMap);
                    bundle.putInt("clickPos", pos);
                    startNextActivityForResult(bundle, ShenpiDetailActivity.class, 14);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean isSlidingUpward = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当屏幕停止滚动，加载更多
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                        // More rows are loaded only when scrolling stops with the last item fully
                        // visible, the last scroll step went down the list (dy > 0) and no request
                        // is running.
                        if (isSlidingUpward && !isLoading) {
                            //进行加载更多
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This records the direction of the latest scroll step for the idle check above.
                isSlidingUpward = dy > 0;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0 to 2 map to types 1 to 3 before reloading; any other position
                // keeps the previous type.
                switch (tab.getPosition()) {
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 2;
                        break;
                    case 2:
                        type = 3;
                        break;
                }
                refresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * This starts the current type's list over. It resets pageIndex to 1, clears that type's
     * adapter by passing null, and stops that list's refresh spinner at once instead of on
     * response. A type outside 1 to 3 only resets isLoading and pageIndex.
     */
    public void refresh() {
        isLoading = true;
        pageIndex = 1;
        switch (type) {
            case 1:
                adapter1.notifyDataSetChanged(null);
                refreshLayout1.setRefreshing(false);
                sendRequestAjpb();
                break;
            case 2:
                adapter2.notifyDataSetChanged(null);
                sendRequestQzcs();
                refreshLayout2.setRefreshing(false);
                break;
            case 3:
                adapter3.notifyDataSetChanged(null);
                sendRequestQzzx();
                refreshLayout3.setRefreshing(false);
                break;
        }
    }

    /**
     * pageIndex advances before the request is sent, and neither failure handler rolls it back, so
     * a failed load-more is followed by a request for the next page number.
     */
    private void loadMore() {
        isLoading = true;
        pageIndex++;
        switch (type) {
            case 1:
                sendRequestAjpb();
                break;
            case 2:
                sendRequestQzcs();
                break;
            case 3:
                sendRequestQzzx();
                break;
        }

    }


    /**
     * 案件批办列表
     */
    private void sendRequestAjpb() {
        // For the demo account, one hard-coded sample row is shown instead of calling the server.
        if ("demo_user".equals(MyApplication.sApp.getUserInfo().getUserName())) {
            List<Map<String, String>> maps = new ArrayList<>();
            Map<String, String> data = new HashMap<>();
            data.put("offence", "在露天场所或者垃圾收容器内焚烧秸秆、树叶、垃圾或者其他废弃物");
            data.put("projectName", "张三违反了在露天场所或者垃圾收容器内焚烧秸秆、树叶、垃圾或者其他废弃物");
            data.put("hands", "王五，赵六");
            data.put("genderName", "孙七");
            data.put("standFilesNo", "202104800002");
            data.put("taskCreateTime", "2021-11-12 19:32");
            data.put("processName", "处罚决定审批表");
            data.put("taskName", "承办人");
            maps.add(data);
            mLoadDataLayout.showSuccess();
            adapter1.notifyDataSetChanged(maps);
            return;
        }
        // Request parameters are the token, the 1-based pageindex and the page size
        // Const.PAGESIZE, each sent as a string.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("pageindex", pageIndex + "");
        map.put("pagemax", Const.PAGESIZE + "");
        client.showfiles(map).enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                refreshLayout.setRefreshing(false);
                isLoading = false;
                BaseBean<List<Map<String, String>>, Object> baseBean = response.body();
                // Retrofit leaves body null for non-2xx responses or an empty body; that case
                // shows a generic error toast and leaves the list as it is.
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                // A result of 0 means success; any other result shows the server's error text, and
                // nothing is shown when that text is null.
                if (baseBean.getResult() == 0) {
                    boolean empty = baseBean.getData() == null || baseBean.getData().size() == 0;
                    // loadMoreFinish takes (dataEmpty, hasMore). A null or empty page marks the
                    // end of the data, and any non-empty page allows another load-more.
                    RecyclerView1.loadMoreFinish(empty, !empty);
                    // Null data or an empty first page shows the empty state; an empty later page
                    // keeps the rows already shown.
                    if (baseBean.getData() == null) {
                        mLoadDataLayout.showEmpty();
                    } else if (baseBean.getData().size() == 0 && pageIndex == 1) {
                        mLoadDataLayout.showEmpty();
                    } else {
                        mLoadDataLayout.showSuccess();
                        adapter1.notifyDataSetChanged(baseBean.getData());
                    }
                } else {
                    if (baseBean.getError() != null)
                        showToast(baseBean.getError());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                isLoading = false;
                showToast("接口异常");
            }
        });

    }

    /**
     * This sends the same paging request as the case list plus userId, to showAdmFm. On success
     * the rows go to adapter2 with no empty-state or load-more bookkeeping.
     */
    private void sendRequestQzcs() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("userId", MyApplication.sApp.getUserInfo().getUserId());
        map.put("pageindex", pageIndex + "");
        map.put("pagemax", Const.PAGESIZE + "");
        client.showAdmFm(map).enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                refreshLayout.setRefreshing(false);
                isLoading = false;
                BaseBean<List<Map<String, String>>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    adapter2.notifyDataSetChanged(baseBean.getData());
                } else {
                    if (baseBean.getError() != null)
                        showToast(baseBean.getError());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                isLoading = false;
                showToast("接口异常");
            }
        });
    }

    /**
     * 强制执行列表
     */
    private void sendRequestQzzx() {
        // The parameters are the same as in sendRequestQzcs, sent to showforceexe; on success the
        // rows go to adapter3.
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("userId", MyApplication.sApp.getUserInfo().getUserId());
        map.put("pageindex", pageIndex + "");
        map.put("pagemax", Const.PAGESIZE + "");
        client.showforceexe(map).enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                refreshLayout.setRefreshing(false);
                isLoading = false;
                BaseBean<List<Map<String, String>>, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    adapter3.notifyDataSetChanged(baseBean.getData());
                } else {
                    if (baseBean.getError() != null)
                        showToast(baseBean.getError());
                }
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    @Override
    public void updateSelect(int curSele, int total) {
    }

    @Override
    public void updateShow() {
    }

    @Override
    public void updateList(int type, int pos) {
    }


    /**
     * Only results that carry an Intent are handled, and resultCode is not checked. For request
     * code 14 the row at the returned clickPos is removed from adapter1 and the badge counts are
     * fetched again; if the extras bundle has no clickPos, getInt returns 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 14) {

            int clickPos = data.getExtras().getInt("clickPos");
            adapter1.removeList(clickPos);
            sendDataRequest();
        }
    }

    /**
     * 获取未读数消息数更新
     */
    public void sendDataRequest() {
        // This fetches the home page counts for the current token and userId and uses them for the
        // launcher badge, the stored count and the main screen tab badge.
        UserBean userBean = MyApplication.sApp.getUserInfo();
        Map<String, String> params = new HashMap<>();
        params.put("token", userBean.getToken());
        params.put("userId", userBean.getUserId());
        client.homePage(params).enqueue(new Callback<BaseBean<HomeBean, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<HomeBean, Object>> call, Response<BaseBean<HomeBean, Object>> response) {
                BaseBean<HomeBean, Object> baseBean = response.body();
                if (baseBean == null) {
                    showToast("接口异常");
                    return;
                }
                if (baseBean.getResult() == 0) {
                    HomeBean homeBean = baseBean.getData();
                    String spnum = homeBean.getStatisticsBottomMap().getSpnum();
                    String yynum = homeBean.getStatisticsBottomMap().getYynum();
                    String rwnum = homeBean.getStatisticsBottomMap().getRwnum();
                    // A blank count string counts as 0, so spnum "3", yynum "" and rwnum "2" give
                    // 3, 0 and 2. Text that is not a number makes Integer.valueOf throw
                    // NumberFormatException.
                    int num = Integer.valueOf(TextUtils.isEmpty(spnum) ? "0" : spnum);
                    int num1 = Integer.valueOf(TextUtils.isEmpty(yynum) ? "0" : yynum);
                    int num2 = Integer.valueOf(TextUtils.isEmpty(rwnum) ? "0" : rwnum);
                    // On devices whose manufacturer does not match the checked constant, the badge
                    // is cleared when the first two counts sum to 0, even if the third is not 0.
                    // Otherwise it is set to the sum of all three, so 3, 0, 2 gives 5 but 0, 0, 2
                    // clears it. On matching devices JPush sets the badge to the three-count sum.
                    if (!"HUAWEI".equals(Build.MANUFACTURER)) {
                        if (num + num1 == 0) {
                            ShortcutBadger.removeCount(getActivity());
                        } else {

                            ShortcutBadger.applyCount(getActivity(), num + num1 + num2);
                        }
                    } else {
                        JPushInterface.setBadgeNumber(getActivity(), num + num1 + num2);
                    }
                    // Only the first count is saved, under key num in the private spNum
                    // preferences, and commit writes it synchronously. The same count is then
                    // passed to MainActivity.setBNV_Badge for index 1.
                    SharedPreferences sp = getActivity().getSharedPreferences("spNum",
                            getActivity().MODE_PRIVATE);
                    // 实例化SharedPreferences.Editor对象
                    SharedPreferences.Editor editor = sp.edit();
                    // 用putInt的方法保存数据
                    editor.putInt("num", num);
                    // 提交当前数据
                    editor.commit();
                    ((MainActivity) getActivity()).setBNV_Badge(1, num);
                } else {
                    if (baseBean.getError() != null) {
                        showToast(baseBean.getError());
                        // For either authentication error, deleteAlias reads the user id before
                        // the user info is cleared, so the order matters. Then the badge is reset
                        // and the login screen opens.
                        if ("认证失败".equals(baseBean.getError()) || "无token".equals(baseBean.getError())) {
                            deleteAlias(MyApplication.sApp.getUserInfo().getUserId());
                            //跳转登录，清除用户信息
                            MyApplication.sApp.setUserInfo(null);
                            if ("HUAWEI".equals(Build.MANUFACTURER)) {
                                JPushInterface.setBadgeNumber(getActivity(), 0);
                            } else {
                                ShortcutBadger.removeCount(getActivity());
                            }
                            startNextActivity(null, LoginActivity.class);

                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseBean<HomeBean, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    // 取消设置的别名
    private void deleteAlias(String userId) {
        // An empty id makes no call. Otherwise a delete-alias action is sent, and the static
        // sequence counter is incremented first so that consecutive actions use different sequence
        // numbers.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // 极光推送
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = userId;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(mActivity.getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }
}
