/*
 * Shows one reported case as a list of title and content rows. The case id comes from the "id"
 * extra set by MyReportActivity. When clickPos is 1, a bottom bar appears whose btn_zp button
 * opens ZhuanpiActivity with that id. sendRequest fetches the case as a key-to-value map, drops
 * the lat and lon keys, and turns every other key into one row of the first adapter. The screen
 * also registers itself with ExitSystemTask under a fixed key.
 */
package com.calrira.app.zhfj.ui.shangbao;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.BigImagViewActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.ShangbDetailtAdapter;
import com.calrira.app.zhfj.adapter.SimplePictureAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.ui.shangbNew.ZhuanpiActivity;
import com.calrira.app.zhfj.utill.ExitSystemTask;
import com.calrira.app.zhfj.view.GridSpacingItemDecoration;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyReportDetailActivity extends BaseAutoActivity {


    @BindView(R.id.re_view_1)
    RecyclerView reView1;
    @BindView(R.id.re_view_pic)
    RecyclerView recyclPic;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.layout_pq)
    LinearLayout mLayBottm;
    private ShangbDetailtAdapter MyReporDetailtAdapter1;
    private ShangbDetailtAdapter MyReporDetailtAdapter2;
    private ShangbDetailtAdapter MyReporDetailtAdapter3;
    private ShangbDetailtAdapter MyReporDetailtAdapter4;
    private SimplePictureAdapter simplePictureAdapter;
    /**
     * Starts empty and is replaced in onCreate before any request. It is sent as "id" to the
     * server and forwarded as "fileid".
     */
    private String fileid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        // Registered under the key "MyReportDetailActivity", so ExitSystemTask can reach this
        // screen later.
        ExitSystemTask.getInstance().putActivity("MyReportDetailActivity",this);
        ButterKnife.bind(this);
        // clickPos defaults to 0; only the value 1 makes the bottom bar visible, and otherwise it
        // keeps its visibility from the layout.
        if(1==getIntent().getIntExtra("clickPos",0)){
            mLayBottm.setVisibility(View.VISIBLE);
        }
        fileid=getIntent().getExtras().getString("id");
        initRecyclerView();
    }

    private void initRecyclerView() {
        reView1.setLayoutManager(new LinearLayoutManager(mActivity));// 布局管理器。
        MyReporDetailtAdapter1 = new ShangbDetailtAdapter(mActivity);
        reView1.setAdapter(MyReporDetailtAdapter1);
        // A tap opens the large-image screen only when the row supplies a non-empty url; otherwise
        // nothing happens.
        MyReporDetailtAdapter1.setOnClickListener(new ShangbDetailtAdapter.IOnClickListener() {
            @Override
            public void onMyClick(int position, String imgUrl, int imgIndex) {
                Bundle bundle = new Bundle();
                if(!TextUtils.isEmpty(imgUrl)){
                    bundle.putString("url",imgUrl);
                    bundle.putString("title", "大图浏览");
                    startNextActivity(bundle, BigImagViewActivity.class);
                }
            }
        });

        //照片
        recyclPic.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The first argument, 3, matches the span count of the grid above.
        recyclPic.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        // The request is sent after adapter 1 exists, because the response writes into it.
        sendRequest();
    }
    @OnClick({R.id.ll_back,R.id.btn_zp})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_zp:
                // Forwards flag 1, the case id, and the pos and clickPos extras this screen
                // received, each defaulting to 0.
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                bundle.putString("fileid", fileid);
                bundle.putInt("pos", getIntent().getIntExtra("pos",0));
                bundle.putInt("clickPos", getIntent().getIntExtra("clickPos",0));
                startNextActivity(bundle, ZhuanpiActivity.class);
                break;
        }
    }

    @Override
    public void configActionBar() {
        btnLeft.setVisibility(View.VISIBLE);
        title.setText("详情");
    }

    private void sendRequest() {
        Map<String, String> data = new HashMap<>();
        data.put("token", MyApplication.sApp.getUserInfo().getToken());
        data.put("id", fileid);

        Call<BaseBean<Map<String, Object>, Object>> call =client.getArchregistryInfo(data);
        call.enqueue(new Callback<BaseBean<Map<String, Object>, Object>>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Call<BaseBean<Map<String, Object>, Object>> call, Response<BaseBean<Map<String, Object>, Object>> response) {
            	BaseBean<Map<String, Object>, Object> body = response.body();
				if (body != null) {
					if (body.getResult() == 0) {
						Map<String, Object> rsltMap = body.getData();
						List<Map<String, Object>> rsltlist = new LinkedList<>();
						// Rows follow the iteration order of the returned map. For example,
						// {"name": "A", "lat": x, "lon": y} gives one row with title "name" and
						// content "A".
						for (String key : rsltMap.keySet()) {
							Map<String, Object> tmpMap = new HashMap<>();
							if ("lat".equals(key) || "lon".equals(key)) {
								continue;
							}
							tmpMap.put("title", key);
							tmpMap.put("content", rsltMap.get(key));
							rsltlist.add(tmpMap);
						}
						MyReporDetailtAdapter1.notifyDataSetChanged(rsltlist);
					} else if (body.getError() != null) {
						showToast(body.getError());
					}
				} else {
					showToast("接口异常");
				}
			}

            @Override
            public void onFailure(Call<BaseBean<Map<String, Object>, Object>> call, Throwable t) {
            	showToast("接口异常");
            }
        });
    }

}
