/*
 * Shows records of string-to-string maps as rows, each with a party, a nature, a joined gender,
 * number and date line, a violation count and a stage. notifyDataSetChanged(List) appends data,
 * and removeList drops one row. A tap on a row calls the registered IOnItemClickListener with the
 * tapped view, the row's map read back from the view tag, and the position captured at bind time.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 采用RecyclerView
 *
 */

public class ChaunxuniListAdapter extends RecyclerView.Adapter<ChaunxuniListAdapter.ViewHolder> {
    Context context;
    /**
     * This stays null until notifyDataSetChanged(List) is called. removeList needs it to be
     * non-null.
     */
    public List<Map<String, String>> dataList = null;

    public ChaunxuniListAdapter(Context context) {
        this.context = context;
    }

    /**
     * position must lie between 0 and size-1, or List.remove throws IndexOutOfBoundsException. The
     * full refresh after notifyItemRemoved rebinds every row, which replaces the positions
     * captured by the click listeners of rows below the removed one.
     */
    public void removeList(int position) {
        dataList.remove(position);
        this.notifyItemRemoved(position);
        this.notifyDataSetChanged();
    }

    /**
     * A null argument resets the list to empty, and a non-null one is appended to the rows already
     * held.
     */
    public void notifyDataSetChanged(List<Map<String, String>> dataList) {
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

    IOnItemClickListener itemClickListener;

    public void setItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompany;
        TextView tvContent;
        TextView tvNameDate;
        TextView tvCount;
        TextView tvState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View view, Map<String, String> map, int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_shenpi, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Map<String, String> m = dataList.get(position);
        // The click handler reads this tag back, so each bind must store the current row's map.
        holder.itemView.setTag(m);

        holder.tvContent.setText(m.get("cnature"));
        holder.tvCompany.setText(m.get("standardFilesDsr"));
        // Values "F", "N-7" and "D" give "F | N-7 | D". A missing key appears as "null" within the
        // line.
        holder.tvNameDate.setText(m.get("gender") + " | " + m.get("standardFilesNo") + " | " + m.get("createDate"));
        // The count is wrapped in the literal text, so a totalTimes of "3" shows as 违法3次.
        holder.tvCount.setText("违法" + m.get("totalTimes") + "次");
        holder.tvState.setText(m.get("stageC"));

        // Each bind attaches a new listener that replaces the one from the holder's previous row.
        // The position reported is the one captured at this bind.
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
        return dataList != null ? dataList.size() : 0;
    }
}
