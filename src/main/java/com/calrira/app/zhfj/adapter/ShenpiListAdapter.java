/*
 * Lists approval tasks from string maps, one row per map. Each row shows the projectName, the
 * genderName, a line made of hands, file number and creation time, and the process and task state.
 * Rows are appended through notifyDataSetChanged(List) and can be dropped one at a time with
 * removeList. A tap hands the view, the row's map and its position to IOnItemClickListener.
 */
package com.calrira.app.zhfj.adapter;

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

public class ShenpiListAdapter extends RecyclerView.Adapter<ShenpiListAdapter.ViewHolder> {
    public List<Map<String, String>> dataList = null;
    Context context;

    public ShenpiListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Throws if dataList is null or position is out of range. After notifyItemRemoved, the full
     * notifyDataSetChanged rebinds every row, which refreshes the positions captured by the click
     * listeners set in onBindViewHolder.
     */
    public void removeList(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * A null list clears the rows; otherwise the given rows are appended to the current ones.
     */
    public void notifyDataSetChanged(List<Map<String, String>> data) {
        if (data == null) {
            dataList = new LinkedList<>();
        } else {
            if (dataList == null)
                dataList = new LinkedList<>();
            dataList.addAll(data);
        }
        super.notifyDataSetChanged();
    }


    IOnItemClickListener itemClickListener;

    public void setItemClickListener(IOnItemClickListener itemListener) {
        itemClickListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_shenpi, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Map<String, String> map = dataList.get(position);
        holder.itemView.setTag(map);
        holder.tvContent.setText(map.get("projectName"));
        holder.tvCompany.setText(map.get("genderName"));
        // Example: hands A, standFilesNo B and taskCreateTime C give "A | B | C", and without
        // hands the line is "B | C". A missing file number or time appears as the text null
        // through concatenation.
        if (TextUtils.isEmpty(map.get("hands"))) {
            holder.tvNameDate.setText(map.get("standFilesNo") + " | " + map.get("taskCreateTime"));
        } else {
            holder.tvNameDate.setText(map.get("hands") + " | " + map.get("standFilesNo") + " | " + map.get("taskCreateTime"));
        }
        holder.tvCount.setText("违法" + map.get("totalTimes") + "次");
        // The count text is still filled in, but the view is hidden on every bind.
        holder.tvCount.setVisibility(View.GONE);
        // Example: processName P with taskName T shows "P-T"; an empty or missing taskName shows
        // just "P".
        String toTaskName = TextUtils.isEmpty(map.get("taskName")) ? "" : "-" + map.get("taskName");
        holder.tvState.setText(map.get("processName") + toTaskName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (Map<String, String>) v.getTag(), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_name_date)
        TextView tvNameDate;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_state)
        TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View v, Map<String, String> map, int position);
    }
}
