/*
 * Lists filter options as a RecyclerView of text rows and reports taps by position, leaving the
 * choice to the listener. The highlighted row comes from the select field, and only setSelect
 * changes it. A tap does not move it, so the caller sets it and then refreshes. Rows are fed
 * through the list-taking notifyDataSetChanged, which appends to dataList or resets it.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.graphics.Color;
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
 * Filter options {id, name} of the task list drawer (task types or states), showing "name". The
 * option set with setSelect is highlighted (-1: none); a tap reports the position.
 */
public class TaskSelectAdapter extends RecyclerView.Adapter<TaskSelectAdapter.ViewHolder> {

    public List<Map<String, String>> dataList = null;
    IOnClickListener clickListener;
    Context context;
    /**
     * Compared with each bound position; -1 matches no position, so every row is drawn plain.
     */
    int select = -1;

    public TaskSelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the value; rows already bound keep their colours until the adapter is refreshed.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public void setOnClickListener(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null list clears the options; a non-null one is appended.
     */
    public void notifyDataSetChanged(List<Map<String, String>> list) {
        // Null resets to an empty list, and the first call creates the list. Feeding 4 options
        // twice gives 8 rows, so to replace the options rather than add to them, pass null first.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adp_select_text, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.mTvName.setText(CommonTools.strInfo(dataList.get(position).get("name")));
        // Both colours are set on every bind, in either branch, because a recycled holder may
        // still carry the highlight of the row it showed before.
        boolean selected = position == select;
        holder.mTvName.setBackgroundColor(selected ? Color.parseColor("#3F8CFF") : Color.parseColor("#F2F2F2"));
        holder.mTvName.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        // The listener gets the position captured at bind time, unchanged.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMyClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero until the first feed, because dataList starts out null.
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_select)
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnClickListener {
        void onMyClick(int position);
    }
}
