/*
 * Shows approval opinions as a RecyclerView list, with one inflated row of four text fields per
 * map. Callers feed rows through the list-taking notifyDataSetChanged, which creates dataList when
 * needed, appends and then redraws. The RecyclerView then asks getItemCount and binds each
 * position from dataList. dataList is public and stays null until the first feed, and getItemCount
 * counts that as zero rows.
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
 * Approval opinions given so far ("advaceList"), keyed like the seal approvals' opinions:
 * "appduit" (unit), "appman" (approver), "apptime" (time) and "advance" (opinion).
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ViewHolder> {

    public List<Map<String, String>> dataList = null;
    Context context;

    public SuggestionAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list clears the rows; a non-null one is appended.
     */
    public void notifyDataSetChanged(List<Map<String, String>> list) {
        // A null list swaps in a fresh empty list and drops every row; on the first call dataList
        // is still null and is created here before the append. Example: feeding 3 maps and then 2
        // shows 5 rows, and feeding null afterwards shows 0.
        if (list == null || dataList == null) {
            dataList = new LinkedList<>();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        // The list-less super call redraws every row, because the appended range is not reported
        // on its own.
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adp_suggestion, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each value goes through CommonTools.strInfo before it is shown, so a key missing from
        // the map reaches it as null.
        Map<String, String> map = dataList.get(position);
        holder.mTvUnit.setText(CommonTools.strInfo(map.get("appduit")));
        holder.mTvMan.setText(CommonTools.strInfo(map.get("appman")));
        holder.mTvTime.setText(CommonTools.strInfo(map.get("apptime")));
        holder.mTvAdvance.setText(CommonTools.strInfo(map.get("advance")));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_sug_unit)
        TextView mTvUnit;
        @BindView(R.id.item_tv_sug_man)
        TextView mTvMan;
        @BindView(R.id.item_tv_sug_time)
        TextView mTvTime;
        @BindView(R.id.item_tv_sug_advance)
        TextView mTvAdvance;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding runs once per inflated row; the same holder is reused for later positions.
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
