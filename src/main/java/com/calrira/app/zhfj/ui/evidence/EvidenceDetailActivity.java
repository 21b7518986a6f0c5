/*
 * Shows the evidence records of one case file, fetched by the file id passed in, as an evidence
 * list plus a second list of case nature entries from the same response. The add button opens the
 * upload screen; when it returns with data both lists are reloaded and isAdd is set. Leaving
 * through the back key or the back area then returns pos and the new evidence count so the case
 * list can update that row without refetching.
 */
package com.calrira.app.zhfj.ui.evidence;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.AnyouAdapter;
import com.calrira.app.zhfj.adapter.EvidenceDetailAdapter;
import com.calrira.app.zhfj.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class EvidenceDetailActivity extends BaseAutoActivity{
	Button btnLeft;
	Button btnRight;
	TextView title;
	TextView tvShowRight1;
	TextView tvShowRight2;
	TextView tvShowRight3;
	RecyclerView reView1;
	RecyclerView mRecyView;

	AnyouAdapter mAnyouAdapter;
	EvidenceDetailAdapter mEvidenceDetailAdapter;

	/**
	 * pos is the row index in the caller's list, echoed back unchanged on exit.
	 */
	private int pos;
	/**
	 * Size of the last successfully loaded evidence list, returned as num.
	 */
	private int posNum;
	/**
	 * Set once an upload returns with data; only then is a result sent back on exit.
	 */
	private boolean isAdd = false;

	@Override
	public void configActionBar() {
		title.setText("证据列表");
		btnRight.setVisibility(View.VISIBLE);
		btnLeft.setVisibility(View.VISIBLE);
		btnRight.setBackgroundResource(R.drawable.add_white);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evidence_detail);
		ButterKnife.bind(this);
		// The ah, pos and fileid extras come from the case list click; fileid is read again by
		// each request and by the add button.
		tvShowRight1.setText(getIntent().getExtras().getString("ah"));
		pos = getIntent().getExtras().getInt("pos");
		initRelaview();
	}

	private void initRelaview() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		reView1.setLayoutManager(linearLayoutManager);
		mEvidenceDetailAdapter = new EvidenceDetailAdapter(this);
		// Replacing the manager set just above detaches it, which lets it be attached to mRecyView
		// below, since RecyclerView rejects a manager still attached to another view.
		reView1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		reView1.setAdapter(mEvidenceDetailAdapter);

		mEvidenceDetailAdapter.setOnClickListener(new EvidenceDetailAdapter.IOnClickListener() {
			@Override
			public void onMyClick(int pos, String bm, int position) {
				Bundle bundle = new Bundle();
				// pos selects the evidence row and position the image within it, where the viewer
				// opens; nothing opens when bm is empty.
				ArrayList<String> imgSrcList = (ArrayList<String>) mEvidenceDetailAdapter.dataList.get(pos).get("imgSrcList");
				if (!TextUtils.isEmpty(bm)) {
					bundle.putInt("pos", position);
					bundle.putStringArrayList("url", imgSrcList);
					bundle.putString("title", "大图浏览");
					startNextActivity(bundle, EvidenceNewPictureViewActivity.class);
				}
			}
		});

		mRecyView.setLayoutManager(linearLayoutManager);
		mAnyouAdapter = new AnyouAdapter(this);
		mRecyView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		mRecyView.setAdapter(mAnyouAdapter);

		sendRequest();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int code, KeyEvent event) {
		// Back is consumed on key down and handled the same way as the ll_back click.
		if (code == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isAdd) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("pos", pos);
				bundle.putInt("num", posNum);
				intent.putExtras(bundle);
				// Without an add, no intent is set and the caller ignores the return.
				setResult(RESULT_OK, intent);
			}
			finish();
			return true;
		}
		return super.onKeyDown(code, event);
	}

    void onClick(View view){
		Bundle bundle = new Bundle();
		switch (view.getId()){
            case R.id.btn_right:
				bundle.putInt("flag", 1);
				bundle.putString("ajNo",getIntent().getExtras().getString("ah"));
				bundle.putString("fileid",getIntent().getExtras().getString("fileid"));
                // flag 1 with ajNo and fileid opens the upload screen for this case; request code
                // 15 triggers the reload in onActivityResult.
                startNextActivityForResult(bundle,EvidenceUpActivity.class,15);
                break;
            case R.id.ll_back:
                if (isAdd) {
					Intent intent = new Intent();
					bundle.putInt("pos", pos);
					bundle.putInt("num", posNum);
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);
				}
                finish();
                break;
        }
    }

	private void sendRequest() {
		Map<String, String> map = new HashMap<>();
		map.put("token", MyApplication.sApp.getUserInfo().getToken());
		// sfId carries the file id; the reply's data is a map holding cnatureList and
		// evidenceTablesList.
		map.put("sfId",getIntent().getExtras().getString("fileid"));
		client.evidenceList(map).enqueue(new retrofit2.Callback<BaseBean<Object, Object>>() {
			@Override
			public void onResponse(Call<BaseBean<Object, Object>> call, Response<BaseBean<Object, Object>> response) {
				BaseBean<Object, Object> ret = response.body();
				if (ret == null) {
					showToast("接口异常");
					return;
				}
				if (ret.getResult() == 0) {
					Map mapData = (Map) ret.getData();
					List cnatureList = (List) mapData.get("cnatureList");
					mAnyouAdapter.notifyDataSetChanged(cnatureList);
					List evidenceTablesList = (List) mapData.get("evidenceTablesList");
					mEvidenceDetailAdapter.notifyDataSetChanged(evidenceTablesList);

					// Only a successful load updates the count returned on exit, so a failed
					// reload leaves the earlier count.
					posNum = evidenceTablesList.size();
				} else {
					if (ret.getError() != null) {
						showToast(ret.getError());
					}
				}
			}

			@Override
			public void onFailure(Call<BaseBean<Object, Object>> call, Throwable throwable) {
				showToast("接口异常");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		switch (requestCode){
			case 15:
				// Both adapters get null before the reload; isAdd stays true for the rest of this
				// screen's life.
				mAnyouAdapter.notifyDataSetChanged(null);
				mEvidenceDetailAdapter.notifyDataSetChanged(null);
				isAdd = true;
				sendRequest();
				break;
		}
	}

}
