/*
 * Shows notice categories as swipeable tabs. onCreate binds the views and calls sendRequestPage,
 * which fetches the category list with the user's token. Each entry's "code" builds an
 * InfoFragment and its "value" becomes the matching tab title. Both lists go into a
 * FragmentAdapter set on the ViewPager, and the TabLayout is linked to it. An empty list, a failed
 * call or a nonzero result leaves the pager without an adapter, which onActivityResult checks
 * before refreshing.
 */
package com.calrira.app.zhfj.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.BaseFragment;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.BaseBean;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticeInfoActivity extends BaseAutoActivity {
    Button btnLeft;
    TextView title;
    Button mBtnRight;
    LinearLayout mLlRight;
    TextView btnNotice1;
    TextView btnNotice2;
    TextView btnNotice3;
    TextView btnNotice4;
    ViewPager mViewPager;
    ImageView mainTabLine;
    TabLayout mTabLayout;
    SwipeRefreshLayout mRefreshLayout;
    SwipeMenuRecyclerView recyclerView;

    /**
     * Built fresh on each successful category response, with one fragment per category in server
     * order.
     */
    List<BaseFragment> mFragments;
    private int currentPage = 1;
    FragmentAdapter fragmentAdapter;
    List<Map<String, String>> dataType = new ArrayList<>();
    /**
     * Tab titles, index-aligned with mFragments.
     */
    List<String> tabTitle = new ArrayList<>();
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        // Binding must precede the request, whose callback uses mViewPager and mTabLayout.
        ButterKnife.bind(this);

        sendRequestPage();
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Only the back button and title stay visible; the right button and its container are hidden.
     */
    @Override
    public void configActionBar() {
        btnLeft.setVisibility(View.VISIBLE);
        title.setText("信息公告");
        mBtnRight.setVisibility(View.GONE);
        mLlRight.setVisibility(View.GONE);
        mBtnRight.setBackgroundResource(R.drawable.icon_add);
    }

    /**
     * 请求页面/信息公告
     */
    private void sendRequestPage() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        client.getNewsType(params).enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                BaseBean<List<Map<String, String>>, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    List<Map<String, String>> list = body.getData();
                    // An empty category list returns before any adapter is created, leaving the
                    // pager blank.
                    if(list.size()==0){return;}
                    dataType.clear();
                    dataType.addAll(list);
                    mFragments = new ArrayList<>();
                    // Fragment i and title i come from the same entry. For example, [{code:"1",
                    // value:"通知"}] yields one tab titled 通知 whose fragment is created with "1".
                    for (int i = 0;i<list.size();i++){
                        BaseFragment baseFragment = new InfoFragment();
                        mFragments.add(InfoFragment.newInstance(list.get(i).get("code")));
                        tabTitle.add(list.get(i).get("value"));
                    }

                    fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(),mFragments, tabTitle);
                    mViewPager.setAdapter(fragmentAdapter);
                    //绑定ViewPager
                    mTabLayout.setupWithViewPager(mViewPager);
                    mViewPager.setCurrentItem(0);
                    // Pager swipes update the selected tab, and the tab listener below moves the
                    // pager on taps, keeping the two in step both ways.
                    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
                    mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            mViewPager.setCurrentItem(tab.getPosition());
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                } else {
                    if (body.getError() != null) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分类请求未成功时还没有适配器
        if (fragmentAdapter != null) {
            fragmentAdapter.notifyDataSetChanged();
        }
    }
}
