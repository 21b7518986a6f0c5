/*
 * Shows the home tab: a date header, an image banner, a scrolling notice board, case statistics
 * and a five-column grid of tool tiles that open other screens by tool code. Each onResume, each
 * pull-to-refresh and each OK return from the tool editor calls sendRequest, which posts the
 * stored token and userId to the homePage endpoint. A result-0 reply is stored in homeBean and
 * passed to initViewData, which fills the views, the tiles' pending counts, the launcher icon
 * badge and the host's bottom-navigation badge. Either of two authentication-failure replies
 * instead logs the user out and opens the login screen. homeBean is the shared state that the
 * statistic tiles and the 全部 tile read later.
 */
package com.calrira.app.zhfj;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.calrira.app.zhfj.OneClick.AntiShake;
import com.calrira.app.zhfj.adapter.HomepageAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.HomeBean;
import com.calrira.app.zhfj.bean.ToolItemBean;
import com.calrira.app.zhfj.bean.UserBean;
import com.calrira.app.zhfj.jPush.TagAliasOperatorHelper;
import com.calrira.app.zhfj.ui.Chaxun.ChaxunWebActivity;
import com.calrira.app.zhfj.ui.Law.LawArticleListActivity;
import com.calrira.app.zhfj.ui.ModuleModifyActivity;
import com.calrira.app.zhfj.ui.easyProgram.EasyProgramListActivity;
import com.calrira.app.zhfj.ui.evidence.EvidenceCaseListActivity;
import com.calrira.app.zhfj.ui.notice.NoticeDetailActivity;
import com.calrira.app.zhfj.ui.notice.NoticeInfoActivity;
import com.calrira.app.zhfj.ui.shangbNew.EventLisyActivity;
import com.calrira.app.zhfj.ui.task.MyTaskListActivity;
import com.calrira.app.zhfj.ui.yongyinsp.YongyinspActivity;
import com.calrira.app.zhfj.ui.zlgz.ZelingChangeActivity;
import com.calrira.app.zhfj.utill.Observer;
import com.calrira.app.zhfj.view.BannerImageLoader;
import com.calrira.app.zhfj.view.LocalTextHolderView;
import com.calrira.app.zhfj.view.SpacesItemDecoration;
import com.calrira.app.zhfj.view.XXYYDialog;
import com.youth.banner.Banner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainFragment extends BaseFragment implements Observer {

    /**
     * Request code for the tool editor started from the 全部 tile; onActivityResult refetches only
     * when this code comes back with RESULT_OK.
     */
    public static final int MODIFYTOOL = 1;

    /**
     * Created in onActivityCreated; initViewDataNew guards against it still being null.
     */
    HomepageAdapter adapter;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_year_month)
    TextView tvYearMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_case_today)
    TextView tvCaseToday;
    @BindView(R.id.tv_case_week)
    TextView tvCaseWeek;
    @BindView(R.id.tv_case_total)
    TextView tvCaseTotal;
    @BindView(R.id.tv_ybcx)
    TextView tvYbcx;
    @BindView(R.id.tv_jycx)
    TextView tvJycx;
    @BindView(R.id.tv_fine)
    TextView tvFine;

    @BindView(R.id.layout_resh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Latest result-0 homePage payload; stays null until the first successful reply and keeps its
     * old value when a later request fails.
     */
    HomeBean homeBean;

    /**
     * Sets no arguments, so the fragment depends only on the logged-in user held by MyApplication.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Only the "demo_user" account gets a dialog for these tiles. That dialog reads homeBean,
     * which is set only after the first successful homePage response; until then the tap does
     * nothing. For other users, layout_aj and layout_fkje do nothing.
     */
    @OnClick({R.id.layout_jycx,
            R.id.layout_ptcx,
            R.id.layout_aj,
            R.id.layout_fkje})
    void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.layout_jycx:
                startNextActivity(null, EasyProgramListActivity.class);
                break;
            case R.id.layout_ptcx:
                // Only this tile branches by user; other users get the web query screen with flag
                // 0, the same extra the 案件查询 tool sends.
                if ("demo_user".equals(MyApplication.sApp.getUserInfo().getUserName())) {
                    if (homeBean != null) {
                        showDiag("一般程序：" + homeBean.getStatisticsBottomMap().getYbcx() + "起");
                    }
                } else {
                    bundle.putInt("flag", 0);
                    startNextActivity(bundle, ChaxunWebActivity.class);
                }
                break;
            case R.id.layout_aj:
                if ("demo_user".equals(MyApplication.sApp.getUserInfo().getUserName()) && homeBean != null) {
                    showDiag("一共查获案件：" + homeBean.getStatisticsBottomMap().getYgchaj() + "起");
                }
                break;
            case R.id.layout_fkje:
                if ("demo_user".equals(MyApplication.sApp.getUserInfo().getUserName()) && homeBean != null) {
                    showDiag("罚款金额：" + homeBean.getStatisticsBottomMap().getFkje() + "元");
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1: MONTH 2 shows as 3. Neither the month nor
        // the day is zero-padded.
        tvYearMonth.setText(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1));
        tvDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");

        // The same 10-unit gap on every side of each tile, passed to SpacesItemDecoration under
        // these four keys.
        HashMap<String, Integer> spaces = new HashMap<>();
        spaces.put("left_decoration", 10);
        spaces.put("top_decoration", 10);
        spaces.put("right_decoration", 10);
        spaces.put("bottom_decoration", 10);
        SpacesItemDecoration mSpacesItemDecoration = new SpacesItemDecoration(spaces);

        // Five tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(mSpacesItemDecoration);
        adapter = new HomepageAdapter(mActivity);
        adapter.setItemClickListener(new HomepageAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, ToolItemBean itemBean, int position) {
                // A true result from AntiShake.check for this view id drops the tap.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                // The tile's code string, not its position, chooses the screen in startActivity.
                startActivity(itemBean.getCode());
            }
        });
        recyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // sendRequest only enqueues the call, so the spinner is hidden at once
                        // rather than when the data arrives.
                        sendRequest();
                        mSwipeRefreshLayout.setRefreshing(false);

                    }
                }
        );

    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged(null);
        // Refetch on every resume so the counts and tiles reflect work done on other screens.
        sendRequest();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The carousels run only between onStart and onStop, so they are not turning while the tab
        // is hidden.
        if (banner != null) {
            banner.startAutoPlay();
        }
        if (convenientBanner != null) {
            convenientBanner.startTurning();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        //banner停止轮播
        if (banner != null) {
            banner.stopAutoPlay();
        }
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    /**
     * Maps a tool code to its screen; a code with no case here does nothing. Some codes share a
     * target and differ only by extras, e.g. ChaxunWebActivity gets flag 0 for 案件查询 and flag 1 for
     * 法律汇编.
     */
    private void startActivity(String moduleName) {
        Bundle bundle = new Bundle();
        switch (moduleName) {
            case "案件查询":
                bundle.putInt("flag", 0);
                startNextActivity(bundle, ChaxunWebActivity.class);
                break;
            case "事件上报":
            case "我的上报":
                startNextActivity(null, EventLisyActivity.class);
                break;
            case "信息公告":
                startNextActivity(null, NoticeInfoActivity.class);
                break;
            case "法律汇编":
                bundle.putInt("flag", 1);
                startNextActivity(bundle, ChaxunWebActivity.class);
                break;
            case "法律条文":
                bundle.putInt("click", 0);
                startNextActivity(bundle, LawArticleListActivity.class);
                break;
            case "责令改正":
                startNextActivity(null, ZelingChangeActivity.class);
                break;
            case "电子书库":
                showToast("暂时未开放，请稍后！");
                break;
            case "简易程序":
                startNextActivity(null, EasyProgramListActivity.class);
                break;
            case "用印审批":
                // An isShow value of "1" blocks this screen with a toast; any other value, null
                // included, opens it.
                if ("1".equals(MyApplication.sApp.getUserInfo().getIsShow())) {
                    showToast("您没有权限");
                } else {
                    startNextActivity(null, YongyinspActivity.class);
                }
                break;
            case "案件证据":
                startNextActivity(null, EvidenceCaseListActivity.class);
                break;
            // Switches tabs inside the host instead of starting a screen, which requires the host
            // activity to be MainActivity.
            case "案件审批":
                ((MainActivity) getActivity()).switchToShenpiFragment();
                break;
            case "我的任务":
                startNextActivity(null, MyTaskListActivity.class);
                break;
            case "全部":
                // Sends the current tool list to the editor as JSON and waits for its result under
                // MODIFYTOOL. This reads homeBean, so a reply must have arrived first.
                bundle.putString("itemList", mGson.toJson(homeBean.getToolList()));
                startNextActivityForResult(bundle, ModuleModifyActivity.class, MODIFYTOOL);
                break;
        }
    }

    /**
     * Sends the token and userId from the stored user. Retrofit on Android runs the callback on
     * the main thread, so the views can be updated directly.
     */
    public void sendRequest() {
        UserBean userBean = MyApplication.sApp.getUserInfo();
        Map<String, String> map = new HashMap<>();
        map.put("token", userBean.getToken());
        map.put("userId", userBean.getUserId());
        client.homePage(map).enqueue(new Callback<BaseBean<HomeBean, Object>>() {

            @Override
            public void onResponse(Call<BaseBean<HomeBean, Object>> call, Response<BaseBean<HomeBean, Object>> response) {
                // The user may have left the home tab before the answer came: no screen to show it.
                if (getActivity() == null) {
                    return;
                }
                // A null body, as with a non-2xx status, gets the same toast as a network failure.
                BaseBean<HomeBean, Object> baseBeanHomeBean = response.body();
                if (baseBeanHomeBean == null) {
                    showToast("接口异常");
                    return;
                }

                // Result 0 means success. Any other result only toasts its error text, and does
                // nothing at all if that text is null.
                if (baseBeanHomeBean.getResult() == 0) {
                    homeBean = baseBeanHomeBean.getData();
                    initViewData(homeBean);
                } else {
                    if (baseBeanHomeBean.getError() != null) {
                        showToast(baseBeanHomeBean.getError());
                        // Only these two error texts end the session.
                        if ("认证失败".equals(baseBeanHomeBean.getError()) || "无token".equals(baseBeanHomeBean.getError())) {

                            // Must run before setUserInfo(null), because it reads the userId from
                            // the user info that is about to be cleared.
                            deleteAlias(MyApplication.sApp.getUserInfo().getUserId());

                            MyApplication.sApp.setUserInfo(null);
                            // The badge is cleared the same way initViewData sets it: through
                            // JPush on that one manufacturer and through ShortcutBadger elsewhere.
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

    /**
     * Asks the push helper to delete the alias equal to this userId; an empty or null id returns
     * early.
     */
    private void deleteAlias(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // action 3: delete the alias
        tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE;
        // The static counter is bumped first and then passed, so each request from here carries a
        // number one higher than the counter's previous value.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = userId;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(mActivity.getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * 首页显示数据
     */
    private void initViewData(HomeBean homeBean) {
        // A null payload leaves every view as it was.
        if (homeBean != null) {
            //banner的数据
            if (homeBean.getBannerList() != null) {
                // The banner list arrives as an array; Arrays.asList wraps it as the List the
                // banner takes.
                banner.setImages(Arrays.asList(homeBean.getBannerList()))
                        .setImageLoader(new BannerImageLoader())
                        .start();
            }

            //公告栏数据
            if (homeBean.getNoticeList() != null && homeBean.getNoticeList().size() > 0) {
                // The notice board is rebuilt only when there is at least one notice; an empty or
                // null list keeps the previous pages.
                convenientBanner.setPages(
                        new CBViewHolderCreator() {
                            @Override
                            public LocalTextHolderView createHolder(View itemView) {
                                return new LocalTextHolderView(itemView);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.item_localtext;
                            }
                        }, homeBean.getNoticeList())
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                Bundle bundle = new Bundle();
                                // Each notice is a map, and its "id" entry goes to the detail
                                // screen as "newId". This reads the parameter homeBean, which
                                // shadows the field of the same name.
                                bundle.putString("newId", homeBean.getNoticeList().get(position).get("id"));
                                startNextActivity(bundle, NoticeDetailActivity.class);
                            }
                        });
                convenientBanner.notifyDataSetChanged();
            }

            //案件数据及待办数量
            tvCaseToday.setText(homeBean.getStatisticsCenterMap().getTodayAdd() + "");
            // Appending "" turns each statistic into text before setText.
            tvCaseWeek.setText(homeBean.getStatisticsCenterMap().getWeekTotal() + "");
            tvCaseTotal.setText(homeBean.getStatisticsBottomMap().getYgchaj() + "");
            tvYbcx.setText(homeBean.getStatisticsBottomMap().getYbcx() + "");
            tvJycx.setText(homeBean.getStatisticsBottomMap().getJycx() + "");
            tvFine.setText(homeBean.getStatisticsBottomMap().getFkje() + "");

            //待办数量
            int spNum = Integer.valueOf(TextUtils.isEmpty(homeBean.getStatisticsBottomMap().getSpnum()) ? "0" : homeBean.getStatisticsBottomMap().getSpnum());
            int yyNum = Integer.valueOf(TextUtils.isEmpty(homeBean.getStatisticsBottomMap().getYynum()) ? "0" : homeBean.getStatisticsBottomMap().getYynum());
            int rwNum = Integer.valueOf(TextUtils.isEmpty(homeBean.getStatisticsBottomMap().getRwnum()) ? "0" : homeBean.getStatisticsBottomMap().getRwnum());

            adapter.setSpNum(spNum);
            adapter.setYyNum(yyNum);
            adapter.setMyTask(rwNum);

            adapter.notifyDataSetChanged(null);

            //首页工具区域
            adapter.notifyDataSetChanged(homeBean.getToolList());

            // 应用图标角标
            if (!"HUAWEI".equals(Build.MANUFACTURER)) {
                // Continuing the example, the icon badge shows 5; a total of 0 removes the badge
                // instead of showing 0.
                int num = spNum + yyNum + rwNum;
                if (num == 0) {
                    ShortcutBadger.removeCount(getActivity().getApplicationContext());
                } else {
                    ShortcutBadger.applyCount(getActivity().getApplicationContext(), num);
                }
            } else {
                // On that one manufacturer JPush sets the badge, and a total of 0 is passed
                // through as is.
                JPushInterface.setBadgeNumber(getActivity().getApplicationContext(), spNum + yyNum + rwNum);
            }
            // Only the approval count is saved, in the "spNum" preferences under key "num".
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("spNum", getActivity().MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("num", spNum);
            // commit writes synchronously, and then bottom-navigation index 1 on the MainActivity
            // host gets the same approval count.
            editor.commit();
            ((MainActivity) getActivity()).setBNV_Badge(1, spNum);
        }


    }

    /**
     * A lighter refresh for a payload supplied by the caller. It parses the counts the same way
     * and updates the tiles and the icon badge, but skips the banner, notice board, statistics,
     * saved approval count and bottom-navigation badge. It uses the application object as context
     * and checks adapter for null, so it needs neither an attached activity nor a created adapter.
     */
    public void initViewDataNew(HomeBean homeBean) {
        if (homeBean != null) {
            //待办数量
            Integer spNum = Integer.valueOf(TextUtils.isEmpty(homeBean.getStatisticsBottomMap().getSpnum()) ? "0" : homeBean.getStatisticsBottomMap().getSpnum());
            Integer yyNum = Integer.valueOf(TextUtils.isEmpty(homeBean.getStatisticsBottomMap().getYynum()) ? "0" : homeBean.getStatisticsBottomMap().getYynum());
            int rwNum = Integer.valueOf(TextUtils.isEmpty(homeBean.getStatisticsBottomMap().getRwnum()) ? "0" : homeBean.getStatisticsBottomMap().getRwnum());
            if (adapter != null) {
                adapter.setSpNum(spNum);
                adapter.setYyNum(yyNum);
                adapter.setMyTask(rwNum);
                adapter.notifyDataSetChanged(null);
                //首页工具区域
                adapter.notifyDataSetChanged(homeBean.getToolList());
            }
            // 应用图标角标
            if (!"HUAWEI".equals(Build.MANUFACTURER)) {
                int num = spNum + yyNum + rwNum;
                if (num == 0) {
                    ShortcutBadger.removeCount(MyApplication.sApp);
                } else {
                    ShortcutBadger.applyCount(MyApplication.sApp, num);
                }
            } else {
                int num = spNum + yyNum + rwNum;
                JPushInterface.setBadgeNumber(MyApplication.sApp, num);
            }
        }
    }

    /**
     * The three Observer callbacks have empty bodies, so notifications through that interface
     * change nothing on this screen.
     */
    @Override
    public void updateShow() {
    }

    @Override
    public void updateList(int onID, int itemCount) {

    }

    @Override
    public void updateSelect(int itemId, int onId) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the tool editor triggers a refetch; a cancelled edit leaves the
        // grid as it was.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == MODIFYTOOL) {
                adapter.notifyDataSetChanged(null);
                sendRequest();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One-button dialog used by the demo statistic tiles. A new one is built on each call, and
     * both confirm and cancel only dismiss it.
     */
    private void showDiag(String msg) {
        XXYYDialog mDiagLog = new XXYYDialog(getActivity(), XXYYDialog.DialogType.ONE_BUTTON);
        mDiagLog.setDesc(msg);
        mDiagLog.setText("确定");
        mDiagLog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                mDiagLog.dismiss();
            }

            @Override
            public void onCancle() {
                mDiagLog.dismiss();
            }
        });
        mDiagLog.show();

    }
}
