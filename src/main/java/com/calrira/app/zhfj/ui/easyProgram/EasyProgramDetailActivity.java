/*
 * Shows the detail records of one item, chosen by the fileid extra, in a vertical list, and opens
 * a tapped picture at full size. onCreate binds the views, reads fileid and calls initView, which
 * attaches the adapter and then calls sendRequest. The request sends the user's token and fileid
 * to simpleDetail and gives a non-empty result list to the adapter. Errors appear as toasts and
 * leave the list unchanged.
 */
package com.calrira.app.zhfj.ui.easyProgram;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.BigImagViewActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.EasyProgramDetailtAdapter;
import com.calrira.app.zhfj.bean.BaseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EasyProgramDetailActivity extends BaseAutoActivity {

    Button btnLeft;

    TextView tvTitle;
    RecyclerView mREcyViewTop;
    private EasyProgramDetailtAdapter mEasyProgramDetailtAdapter;
    /**
     * Value of the fileid extra, read once in onCreate and sent as the request's id parameter.
     */
    private String fileid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_program_detail);
        // Binding has to follow setContentView so the views exist, and has to come before
        // initView, which uses mREcyViewTop.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle bundler = intent.getExtras();
        fileid = bundler.getString("fileid");
        initView();

    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mREcyViewTop.setLayoutManager(manager);
        mEasyProgramDetailtAdapter = new EasyProgramDetailtAdapter(this);
        mREcyViewTop.setAdapter(mEasyProgramDetailtAdapter);
        // The adapter reports the tapped image's uri. A null or empty uri is ignored; otherwise
        // BigImagViewActivity receives it under url with a fixed title. index and position are not
        // used.
        mEasyProgramDetailtAdapter.setOnClickListener(new EasyProgramDetailtAdapter.IOnClickListener() {
            @Override
            public void onMyClick(int index, String uri, int position) {
                Bundle bundler = new Bundle();
                if (!TextUtils.isEmpty(uri)) {
                    bundler.putString("url", uri);
                    bundler.putString("title", "大图浏览");
                    startNextActivity(bundler, BigImagViewActivity.class);
                }
            }
        });

        // The request starts only after the adapter is attached, so the callback has an adapter to
        // fill.
        sendRequest();
    }

    @Override
    public void configActionBar() {
        tvTitle.setText("简易程序详情");
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Called through the binding's listener on ll_back; any other id falls through and does
     * nothing.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    private void sendRequest() {
        Map para = new HashMap();
        para.put("token", MyApplication.sApp.getUserInfo().getToken());
        para.put("id", fileid);
        // The callback runs asynchronously. The body carries a result code, an optional error
        // message and a list of maps.
        client.simpleDetail(para).enqueue(new Callback<BaseBean<List<Map<String, Object>>, Object>>() {

            @Override
            public void onResponse(Call<BaseBean<List<Map<String, Object>>, Object>> call, Response<BaseBean<List<Map<String, Object>>, Object>> response) {
                BaseBean<List<Map<String, Object>>, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                // A result of 0 means success. An empty list returns early, so the adapter keeps
                // whatever it already shows.
                if (body.getResult() == 0) {
                    List<Map<String, Object>> data = body.getData();
                    if (data.size() == 0) {
                        return;
                    }
                    mEasyProgramDetailtAdapter.notifyDataSetChanged(data);
                } else {
                    // Any other result shows the server's error text if one was sent, and nothing
                    // otherwise.
                    if (body.getError() != null)
                        showToast(body.getError());
                }


            }


            @Override
            public void onFailure(Call<BaseBean<List<Map<String, Object>>, Object>> call, Throwable t) {
                // A network or parse failure gets the same toast as an empty body.
                showToast("接口异常");

            }

        });
    }

}
