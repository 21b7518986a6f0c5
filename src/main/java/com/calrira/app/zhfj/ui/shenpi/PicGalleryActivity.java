/*
 * Shows the images of one case in a three-column grid and opens a tapped image in
 * BigImagViewActivity. onCreate attaches the adapter to the grid, then calls sendRequest, which
 * posts the token, caseId and formCode to client.imagesList. The adapter, open and the response
 * callback all share the pics list. A result of 0 replaces it, and any other outcome leaves it as
 * it was. After every response or failure, tvEmpty is visible only while pics is empty.
 */
package com.calrira.app.zhfj.ui.shenpi;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calrira.app.zhfj.BaseAutoActivity;
import com.calrira.app.zhfj.BigImagViewActivity;
import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 案件图片：按 extra "caseId"、"formCode" 取 app_flow!imagesList.action（每行 "url" 为图片地址、
 * "name" 为名称），三列缩略图；点一张进入大图浏览，可左右翻看。
 */
public class PicGalleryActivity extends BaseAutoActivity {
    private TextView tvTitle;
    private TextView tvEmpty;
    /**
     * One map per image: the thumbnail reads key "url" and the viewer title reads key "name". The
     * list starts empty, so the grid shows nothing until a response succeeds.
     */
    private final List<Map<String, String>> pics = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // 110 dp converted to pixels and truncated: at density 2.0 each cell is 220 px high,
            // and its width fills one grid column.
            int size = (int) (110 * getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Padding is in raw pixels, not dp, and leaves a small gap around each thumbnail.
            imageView.setPadding(3, 3, 3, 3);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Glide.with(PicGalleryActivity.this).load(pics.get(position).get("url")).into((ImageView) holder.itemView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time rather than the position it was
                    // bound at, so a tap after the list changes opens the row now shown there.
                    open(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_gallery);
        tvTitle = findViewById(R.id.title);
        tvEmpty = findViewById(R.id.tv_empty);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // Called last, after the adapter is attached, so notifyDataSetChanged in the callback
        // reaches the grid.
        sendRequest();
    }

    @Override
    public void configActionBar() {
        tvTitle.setText("案件图片");
    }

    private void open(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("clickPostion", position);
        bundle.putString("title", pics.get(position).get("name"));
        // Sends every row, not only the tapped one, together with the tapped index.
        bundle.putString("dataList", mGson.toJson(pics));
        startNextActivity(bundle, BigImagViewActivity.class);
    }

    private void sendRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sApp.getUserInfo().getToken());
        // A missing caseId or formCode extra is sent as an empty string rather than a null value.
        params.put("caseId", orEmpty(getIntent().getStringExtra("caseId")));
        params.put("formCode", orEmpty(getIntent().getStringExtra("formCode")));
        // Both callbacks dismiss the progress dialog first, so it closes on every outcome.
        showDialog(true);
        client.imagesList(params).enqueue(new Callback<BaseBean<List<Map<String, String>>, Object>>() {
            @Override
            public void onResponse(Call<BaseBean<List<Map<String, String>>, Object>> call, Response<BaseBean<List<Map<String, String>>, Object>> response) {
                dismissProgressDialog();
                BaseBean<List<Map<String, String>>, Object> body = response.body();
                // A null body (for example on an HTTP error status) and a non-zero result both
                // only show a toast and keep the current images.
                if (body == null) {
                    showToast("接口异常");
                } else if (body.getResult() != 0) {
                    showToast(body.getError());
                } else {
                    // Cleared before adding, so a repeated request replaces the images instead of
                    // appending duplicates.
                    pics.clear();
                    pics.addAll(body.getData());
                    adapter.notifyDataSetChanged();
                }
                // After an error or failure, an earlier successful list stays on screen, so the
                // empty text appears only if nothing was ever loaded.
                tvEmpty.setVisibility(pics.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<BaseBean<List<Map<String, String>>, Object>> call, Throwable t) {
                dismissProgressDialog();
                showToast("接口异常");
                tvEmpty.setVisibility(pics.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
