/*
 * Shows report rows from string maps, each text view joining two map values with two spaces. Rows
 * are appended through notifyDataSetChanged(List) and dropped one at a time through removeList.
 */
package com.calrira.app.zhfj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class MyReportAdapter extends RecyclerView.Adapter<MyReportAdapter.ViewHolder> {


    /**
     * Null until the first notifyDataSetChanged(List); each map is keyed by field names such as
     * "ajNo" and "registDate".
     */
    public List<Map<String, String>> dataList = null;
    Context context;
    IOnClickListener clickListener;
    public MyReportAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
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

    /**
     * The position must be within dataList, because remove throws otherwise. The removal notice is
     * followed by a full refresh, so every row rebinds at its new index.
     */
    public void removeList(int position){
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public void setOnClickListener(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_my_report,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final Map<String, String> data = dataList.get(position);
        viewHolder.itemView.setTag(dataList);

        // Only the second value is guarded: a null genderName becomes "", but a null ajNo is
        // concatenated as the text "null", so ajNo null with genderName "M" shows "null  M".
        viewHolder.mTvName.setText(data.get("ajNo") + "  " + (data.get("genderName") == null ? "" : data.get("genderName")));
        viewHolder.mTvMs.setText(data.get("illegalfacts"));
        viewHolder.mTvDy.setText(data.get("departName") + "  " + (data.get("handName") == null ? "" : data.get("handName")));
        // Both statusName and urgencyDegree are guarded, so this line never shows the text "null".
        viewHolder.mTvCode.setText((data.get("statusName") == null ? "" : data.get("statusName")) + "  " + (data.get("urgencyDegree") == null ? "" : data.get("urgencyDegree")));
        // A null registDate prints as "null", while a null casesource becomes blank.
        viewHolder.mTvTime.setText(data.get("registDate") + "  " + (data.get("casesource") != null ? data.get("casesource") : ""));
    }


    @Override
    public int getItemCount() {
        if (null != dataList) {
            return dataList.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_re_code)
        TextView mTvCode;
        @BindView(R.id.tv_re_name)
        TextView mTvName;
        @BindView(R.id.tv_re_time)
        TextView mTvTime;
        @BindView(R.id.tv_re_ms)
        TextView mTvMs;
        @BindView(R.id.tv_re_code_show)
        TextView mTvDy;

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
