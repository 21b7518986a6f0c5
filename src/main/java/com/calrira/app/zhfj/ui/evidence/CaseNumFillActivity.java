/*
 * Shows one unfiled evidence item and binds it to a case number. onCreate resolves the evidence id
 * from either form of extras, builds a three-column image grid and sends the detail request. That
 * request fills the text block and the image list. A tap on an image opens
 * EvidenceNewPictureViewActivity on the current image list. The bind button checks the case
 * number, posts it and, if the server accepts it, closes the screen with RESULT_OK.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.SimpleQureAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.utill.CommonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One unfiled (未立案) evidence item: its details from unFilingEvidenceInfo and a case number to
 * bind it to with evidenceBindCase. Extras: "id" (the evidence id) and "pos", or "datatList" (the
 * unfiled rows) and "pos" (the tapped one) from NoFilingCaseActivity. After a bind it
 * answers RESULT_OK, and EvidenceCaseListActivity reloads its unfiled list.
 */
public class CaseNumFillActivity extends BaseAutoActivity implements View.OnClickListener {

    /**
     * Each pair holds a key in the response data and the label shown for it. Pairs are printed in
     * this order, one per line, so {"reason": "X"} gives the line "证据名称：X".
     */
    private static final String[][] ROWS = {{"reason", "证据名称"}, {"jieduan", "阶段"},
            {"getdate", "取证时间"}, {"getman", "取证人"}, {"memo", "证据事实"}, {"remarks", "备注"}};

    private String id;
    private TextView tvInfo;
    private EditText etCaseNum;
    private SimpleQureAdapter imgAdapter;
    /**
     * Starts empty and is replaced by the image list from the response. Until that response
     * arrives there is nothing for the viewer to open.
     */
    private ArrayList<String> imgs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_num_fill);
        id = getIntent().getStringExtra("id");
        // The id extra takes priority. The list is only read when no id was passed.
        if (id == null) {
            // NoFilingCaseActivity hands on its whole list and the tapped position instead.
            List<Map<String, Object>> list = (List<Map<String, Object>>) getIntent().getSerializableExtra("datatList");
            id = CommonTools.strInfo(list.get(getIntent().getIntExtra("pos", 0)).get("id"));
        }
        tvInfo = findViewById(R.id.tv_evidence_info);
        etCaseNum = findViewById(R.id.et_case_num);
        RecyclerView rvImg = findViewById(R.id.rv_evidence_img);
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        imgAdapter = new SimpleQureAdapter(this);
        imgAdapter.setItemClickListener(new SimpleQureAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View v, int index, String code) {
                Bundle bundle = new Bundle();
                bundle.putInt("pos", index);
                bundle.putStringArrayList("url", imgs);
                bundle.putString("title", "大图浏览");
                startNextActivity(bundle, EvidenceNewPictureViewActivity.class);
            }
        });
        rvImg.setAdapter(imgAdapter);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_bind).setOnClickListener(this);
        // Sent last in onCreate, because the callback writes into views that are looked up above.
        sendRequestInfo();
    }

    @Override
    public void configActionBar() {
        ((TextView) findViewById(R.id.title)).setText("未立案证据");
    }

    @Override
    public void onClick(View v) {
        // Any other click, which here can only be btn_back, closes the screen.
        if (v.getId() == R.id.btn_bind) {
            sendRequestBind();
        } else {
            finish();
        }
    }

    private void sendRequestInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("id", id);
        client.unFilingEvidenceInfo(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                BaseBean<Object, Object> ret = response.body();
                if (ret == null) {
                    showToast("接口异常");
                } else if (ret.getResult() != 0) {
                    showToast(ret.getError());
                } else {
                    Map data = (Map) ret.getData();
                    StringBuilder text = new StringBuilder();
                    // Builds one line per row, in ROWS order, through CommonTools.strInfo.
                    for (String[] row : ROWS) {
                        text.append(row[1]).append("：").append(CommonTools.strInfo(data.get(row[0]))).append("\n");
                    }
                    // trim removes the newline left after the last row.
                    tvInfo.setText(text.toString().trim());
                    // An unchecked cast: the response's imgSrcList is used directly as the list
                    // given to both the grid and the viewer.
                    imgs = (ArrayList<String>) data.get("imgSrcList");
                    imgAdapter.notifyDataSetChanged(imgs);
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                showToast("接口异常");
            }
        });
    }

    private void sendRequestBind() {
        String caseNum = etCaseNum.getText().toString().trim();
        // A blank case number stops the bind before the token is read or a request is sent.
        if (TextUtils.isEmpty(caseNum)) {
            showToast("请填写案件号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.sApp.getUserInfo().getToken());
        map.put("id", id);
        map.put("caseNum", caseNum);
        // Only the bind shows a progress dialog, and both of its callbacks dismiss it. The detail
        // request runs without one.
        showDialog(false);
        client.evidenceBindCase(map).enqueue(new Callback<BaseBean<Object, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
                dismissProgressDialog();
                BaseBean<Object, Object> ret = response.body();
                if (ret == null) {
                    showToast("接口异常");
                    return;
                }
                // The server's message appears whether the bind succeeded or not. Only result 0
                // ends the screen.
                showToast(ret.getError());
                if (ret.getResult() == 0) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BaseBean<Object, Object>> call, Throwable t) {
                dismissProgressDialog();
                showToast("接口异常");
            }
        });
    }
}
