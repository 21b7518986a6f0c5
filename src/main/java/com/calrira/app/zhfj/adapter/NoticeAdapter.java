/*
 * Backs one notice category's RecyclerView with the public dataList. The owner grows that list
 * page by page through notifyDataSetChanged(list) and reads it back by position when a row is
 * tapped. Binding only sets two texts, so rows carry no listeners or images.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.utill.CommonTools;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Notice rows of one category: "title" and "releaseDate". Row taps are handled by the list
 * itself (InfoFragment's swipe item click listener), which reads "id" from dataList.
 */
public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder> {

    /**
     * Null until the first notifyDataSetChanged(list) call; each reset creates a new LinkedList.
     */
    public List<Map<String, String>> dataList = null;
    Context context;

    public NoticeAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list clears the rows; a non-null one is appended (the next page).
     */
    public void notifyDataSetChanged(List<Map<String, String>> list) {
        // A first page of 20 rows gives 20, and a second page of 20 gives 40; passing null empties
        // the list for a refresh.
        if (list == null || dataList == null) {
            dataList = new LinkedList<>();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adp_notice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, String> map = dataList.get(position);
        holder.mTvTitle.setText(CommonTools.strInfo(map.get("title")));
        holder.mTvDate.setText(CommonTools.strInfo(map.get("releaseDate")));
    }

    @Override
    public int getItemCount() {
        // Zero rows while dataList is still null.
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_notice_title)
        TextView mTvTitle;
        @BindView(R.id.item_tv_notice_date)
        TextView mTvDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
