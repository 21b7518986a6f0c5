/*
 * Shows detail rows held as maps, with each map's "title" in the left column and its "content" in
 * the right, and a gray view visible only on the row titled "职务". Rows are appended through
 * notifyDataSetChanged(List), and each bind reads one map by position.
 */
package com.calrira.app.zhfj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyReporDetailtAdapter extends RecyclerView.Adapter<MyReporDetailtAdapter.ViewHolder> {


    /**
     * Every map needs a non-null "title", because onBindViewHolder calls toString() on it in both
     * branches.
     */
    public List<Map<String, Object>> dataList = null;
    Context context;

    IOnClickListener clickListener;

    public MyReporDetailtAdapter(Context context) {
        this.context = context;

    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataSetChanged(List<Map<String, Object>> dataList) {
        if (dataList == null) {
            this.dataList = new LinkedList<>();
        } else {
            if (this.dataList == null) {
                this.dataList = new LinkedList<>();
            }
            this.dataList.addAll(dataList);
        }
        super.notifyDataSetChanged();
    }

    public void setOnClickListener(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_report_detail,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final Map<String, Object> data = dataList.get(position);
        // The tag is the whole list, not this row's map.
        viewHolder.itemView.setTag(dataList);

        // When content is null, the left title is set and mTvRight and mTvGray are cleared, so a
        // recycled holder shows nothing of its last row.
        if (data.get("content") != null){
            if (data.get("content") instanceof String){
                //String类型
                viewHolder.mTvRight.setText(TextUtils.isEmpty(data.get("content").toString()) || data.get("content").equals("null") ? "" : data.get("content").toString());
            }else{
                // Non-String content goes through string concatenation, so an Integer 5 shows as
                // "5".
                viewHolder.mTvRight.setText("" + data.get("content"));
            }
            viewHolder.mTvLeft.setText(TextUtils.isEmpty(data.get("title").toString()) ? "" : data.get("title").toString());
            // Only the exact title "职务" shows the gray view. Any other title, empty included,
            // hides it, so a recycled holder does not keep it visible.
            if (!TextUtils.isEmpty(data.get("title").toString()) && data.get("title").equals("职务")){
                viewHolder.mTvGray.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mTvGray.setVisibility(View.GONE);
            }
        } else {
            viewHolder.mTvLeft.setText(TextUtils.isEmpty(data.get("title").toString()) ? "" : data.get("title").toString());
            viewHolder.mTvRight.setText("");
            viewHolder.mTvGray.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        if (null != dataList) {
            return dataList.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_show_left)
        TextView mTvLeft;
        @BindView(R.id.tv_show_right)
        TextView mTvRight;
        @BindView(R.id.layout_greay)
        TextView mTvGray;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }

    }

    public interface IOnClickListener {
        void onMyClick(int position);
    }
}
