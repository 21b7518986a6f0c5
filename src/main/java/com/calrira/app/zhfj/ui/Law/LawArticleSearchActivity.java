/*
 * Search screen for law articles. It returns the user's choice to its caller with result code 13,
 * carrying either a "content" search text or a "fileid" category id. Past searches come from
 * MyApplication's getKcInfo list and appear as tags in mFlowHistory. Quick category tags come from
 * the searchLegal request and appear in recyclerViewFast. Every choice ends with onBackPressed,
 * which closes the screen with the result set.
 */
package com.calrira.app.zhfj.ui.Law;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.adapter.LawSearQAdapter;
import com.calrira.app.zhfj.bean.BaseBean;
import com.calrira.app.zhfj.bean.LawSearHistory;
import com.calrira.app.zhfj.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 法律法规-搜索
 */
public class LawArticleSearchActivity extends BaseAutoActivity {

    /**
     * History entries shown as tags; each tag's click handler reads its text from this list by
     * position.
     */
    List<LawSearHistory> list;
    @BindView(R.id.recyclerViewFast)
    FlowLayout recyclerViewFast;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.mFlowHistory)
    FlowLayout mFlowHistory;
    private List<LawSearHistory> mKcInfoList;
    private LawSearQAdapter mLawSearQAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_article_search);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public void configActionBar() {

    }

    /**
     * btn_back leaves with no result. img_view_delete calls getDelKcInfo when there is history and
     * removes all history tags from the screen.
     */
    @OnClick({R.id.btn_back, R.id.img_view_delete})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:

                onBackPressed();
                break;
            case R.id.img_view_delete:
                if (MyApplication.sApp.getKcInfo() != null) {
                    MyApplication.sApp.getDelKcInfo();
                }
                if (mFlowHistory != null) {
                    mFlowHistory.removeAllViews();
                }
                break;

        }
    }

    private void initView() {

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled, and returning true consumes it;
                // other actions return false so the EditText handles them.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (MyApplication.sApp.getKcInfo() != null) {
                        // When history already holds five or more entries, getDelKcInfo is called
                        // before the new entry is added.
                        if (MyApplication.sApp.getKcInfo().size() >= 5) {
                            MyApplication.sApp.getDelKcInfo();
                        }
                    }

                    // Empty text is still stored and returned; the list screen ignores an empty
                    // content value, so it keeps its earlier search text.
                    LawSearHistory mKcItem = new LawSearHistory();
                    mKcItem.setContent(v.getText().toString());
                    MyApplication.sApp.addKcInfo(mKcItem);
                    Intent intent = new Intent();
                    intent.putExtra("content", v.getText().toString());
                    setResult(13, intent);
                    onBackPressed();

                    return true;
                }
                return false;
            }
        });
        initHis();
    }

    private void initHis() {
        // Starts empty so the loop below draws nothing when the application has no history.
        list = new ArrayList<>();
        if (MyApplication.sApp.getKcInfo() != null) {
            list = MyApplication.sApp.getKcInfo();
        }
        // 初始化搜索历史标签
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding are in pixels, because LayoutParams and setPadding take raw pixel
        // values.
        params.setMargins(15, 8, 15, 8);
        if (mFlowHistory != null) {
            mFlowHistory.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            TextView tv = new TextView(this);
            tv.setPadding(30, 15, 30, 15);
            tv.setText(list.get(i).getContent());
            tv.setMaxEms(10);
            tv.setSingleLine();
            tv.setBackgroundResource(R.drawable.shape_gray_rectanle_law);
            // Copied into a final local because the anonymous listener can only capture
            // effectively final variables.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("content", list.get(finalI).getContent());
                    setResult(13, intent);
                    onBackPressed();
                }
            });
            tv.setLayoutParams(params);
            mFlowHistory.addView(tv, params);
        }
        // Quick category tags are requested only after the history tags are drawn.
        sendRequestPage();
    }

    /**
     * Posts only the token to searchLegal; on result 0 every returned row becomes a tag showing
     * its "name" value.
     */
    private void sendRequestPage() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        Call<BaseBean<List<Map<String, String>>, Object>> call = client.searchLegal(params);
        call.enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                BaseBean<List<Map<String, String>>, Object> body = response.body();
                if (body == null) {
                    showToast("接口异常");
                    return;
                }
                if (body.getResult() == 0) {
                    final List<Map<String, String>> dateList = body.getData();
                    // 初始化法规标签
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(15, 8, 15, 8);
                    if (recyclerViewFast != null) {
                        recyclerViewFast.removeAllViews();
                    }
                    for (int i = 0; i < dateList.size(); i++) {
                        TextView tv = new TextView(LawArticleSearchActivity.this);
                        tv.setPadding(30, 15, 30, 15);
                        tv.setText(dateList.get(i).get("name"));
                        tv.setMaxEms(10);
                        tv.setSingleLine();
                        tv.setBackgroundResource(R.drawable.shape_gray_rectanle_law);
                        final int finalI = i;
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // Sends the row's "id" as the fileid extra; the list screen then
                                // makes it the category filter and reloads from page 1.
                                intent.putExtra("fileid", dateList.get(finalI).get("id"));

                                setResult(13, intent);
                                onBackPressed();
                            }
                        });
                        tv.setLayoutParams(params);
                        recyclerViewFast.addView(tv, params);
                    }
                } else {
                    // A non-zero result shows the server's error text when present and leaves the
                    // quick-tag area as it was.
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
}
