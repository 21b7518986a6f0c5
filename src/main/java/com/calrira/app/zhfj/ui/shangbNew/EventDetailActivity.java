/*
 * Shows the details of one record whose id arrives in the launching intent's extras. onCreate
 * binds the views, sets up a list and a three-column grid, then sends a request with the user's
 * token and that id. On success, every key in the returned data map except lat and lon becomes a
 * title/content row in the first list adapter. Tapping a row image with a non-empty URL opens the
 * full-size image viewer. A null body, a non-zero result with an error text, or a failed call each
 * shows a toast.
 */
package com.calrira.app.zhfj.ui.shangbNew;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.BigImagViewActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.ShangbDetailtAdapter;
import com.calrira.app.zhfj.adapter.SimplePictureAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.view.GridSpacingItemDecoration;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventDetailActivity extends BaseAutoActivity {
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.re_view_1)
    RecyclerView reView1;
    @BindView(R.id.re_view_pic)
    RecyclerView recyclPic;
    /**
     * Receives the rows built in sendRequest and reports image taps back through IOnClickListener.
     */
    private ShangbDetailtAdapter MyReporDetailtAdapter1;
    private ShangbDetailtAdapter MyReporDetailtAdapter2;
    private ShangbDetailtAdapter MyReporDetailtAdapter3;
    private ShangbDetailtAdapter MyReporDetailtAdapter4;
    private SimplePictureAdapter simplePictureAdapter;
    /**
     * Id sent to the server with the token; replaced in onCreate by the "id" extra.
     */
    private String fileid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        ButterKnife.bind(this);
        ExitSystemTask.getInstance().putActivity("EventDetailActivity", this);
        Bundle arguments = getIntent().getExtras();
        // Precondition: the intent must carry extras, or getExtras returns null and this line
        // throws. If extras exist without "id", fileid becomes null.
        fileid = arguments.getString("id");
        // 列表适配
        initRecyclerView();
    }

    private void initRecyclerView() {
        reView1.setLayoutManager(new LinearLayoutManager(mActivity));
        MyReporDetailtAdapter1 = new ShangbDetailtAdapter(mActivity);
        reView1.setAdapter(MyReporDetailtAdapter1);

        MyReporDetailtAdapter1.setOnClickListener(new ShangbDetailtAdapter.IOnClickListener() {
            @Override
            public void onMyClick(int position, String imgUrl, int imgIndex) {
                Bundle bundle = new Bundle();
                // An empty or null URL opens nothing; otherwise the viewer gets the URL and a
                // fixed title.
                if(!TextUtils.isEmpty(imgUrl)) {
                    bundle.putString("url", imgUrl);
                    bundle.putString("title", "大图浏览");
                    startNextActivity(bundle, BigImagViewActivity.class);
                }
            }
        });


        // 九宫格适配
        recyclPic.setLayoutManager(new GridLayoutManager(mActivity, 3));
        recyclPic.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));

        // Sent last, after MyReporDetailtAdapter1 exists, because onResponse fills that adapter.
        sendRequest();
    }

    void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ll_back) {
            onBackPressed();

        }
    }

    @Override
    public void configActionBar() {
        btnLeft.setVisibility(View.VISIBLE);
        title.setText("详情");
    }

    /**
     * 发起网络请求得到事件详情
     */
    private void sendRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("id", fileid);
        Call<BaseBean<Map<String, Object>, Object>> call = client.getArchregistryInfo(map);
        // Retrofit runs the call off the main thread and, on Android, delivers these callbacks on
        // the main thread, so toasts and adapter updates here are allowed.
        call.enqueue(new Callback<BaseBean<Map<String, Object>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Map<String, Object>, Object>> call, Response<BaseBean<Map<String, Object>, Object>> response) {
                BaseBean<Map<String, Object>, Object> bb = response.body();
                // Retrofit gives a null body for non-2xx responses as well as an empty one; both
                // show the same toast.
                if (bb == null) {
                    showToast("接口异常");
                } else {
                    // A result of 0 is the only success path; any other value falls to the error
                    // branch.
                    if (bb.getResult() == 0) {
                        Map<String, Object> data = bb.getData();
                        List<Map<String, Object>> datas = new LinkedList<>();
                        Set<String> keys = data.keySet();
                        // Rows follow the iteration order of the returned map's key set.
                        for (String key : keys) {
                            Map<String, Object> map = new HashMap<>();
                            // For example, data {name=A, lat=1, lon=2} yields one row: title
                            // "name", content "A".
                            if (!"lat".equals(key) && !"lon".equals(key)) {
                                map.put("title", key);
                                map.put("content", data.get(key));
                                datas.add(map);
                            }
                        }
                        // Passes the new list to the adapter's own notifyDataSetChanged overload.
                        MyReporDetailtAdapter1.notifyDataSetChanged(datas);
                    } else {
                        // A non-zero result with a null error text shows no message.
                        if (bb.getError() != null) {
                            showToast(bb.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Map<String, Object>, Object>> call, Throwable t) {
                // Covers network errors and failures to convert the response body.
                showToast("接口异常");
            }
        });
    }
}
