/*
 * Shows case records as RecyclerView rows, where each record is a map from string keys to values.
 * Data arrives through notifyDataSetChanged(List), which adds it to dataList. onCreateViewHolder
 * inflates adapter_case_zj, and the ViewHolder binds and scales its views. onBindViewHolder copies
 * map values into the TextViews and chooses the evidence badge from evidenceCount.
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

public class CasezjAdapter extends RecyclerView.Adapter<CasezjAdapter.ViewHolder> {
    Context context;
    /**
     * This stays null until the first notifyDataSetChanged(List) call, and getItemCount reports
     * zero rows while it is null.
     */
    public List<Map<String, Object>> dataList = null;

    public CasezjAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument replaces the contents with an empty list. A non-null argument is appended
     * after the rows already held, so passing the same page twice shows its rows twice. The parent
     * notifyDataSetChanged then rebinds every visible row.
     */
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

    IOnClickListener clickListener;
    public void setOnClickListener(IOnClickListener clickListener) {
        this.clickListener = clickListener;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompany;
        TextView tvContent;
        TextView tvNameDate;
        TextView tvAjno;
        TextView tvZjShow;
        TextView tvZjNum;
        TextView tvState;

        public ViewHolder(View view) {
            super(view);
            // Binding has to happen before autoSize, because the holder fields are read in
            // onBindViewHolder.
            ButterKnife.bind(this, view);
            // AutoUtils.autoSize rescales the row's dimensions for the screen once per holder, not
            // on every bind.
            AutoUtils.autoSize(view);
        }
    }

    public interface IOnClickListener {
        void onMyClick( int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_case_zj, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Map<String, Object> m = dataList.get(position);
        // The row's map is kept as the view tag, so that code holding only the view can reach its
        // record.
        holder.itemView.setTag(m);

        // String concatenation turns a missing key into the text "null" instead of throwing.
        holder.tvContent.setText(m.get("cnature")+ "");
        holder.tvCompany.setText(m.get("standardFilesDsr")+ "");
        holder.tvNameDate.setText(m.get("filingTimeStr")+ "");
        holder.tvAjno.setText(m.get("standardFilesNo")+ "");
        holder.tvState.setText(m.get("stageStr")+ "");

        // A count whose text is "0.0", or a missing count, shows the red "no evidence added" badge
        // with the number hidden. Any other value shows the blue badge and the count. For example,
        // 3.0 becomes "3" once ".0" is removed.
        if (m.get("evidenceCount") != null){
            if ("0.0".equals(String.valueOf(m.get("evidenceCount")))){
                holder.tvZjShow.setBackgroundResource(R.drawable.shape_red_rectanle_fu);
                // Visibility and background are set in both branches, because a recycled holder
                // keeps whatever its previous row left.
                holder.tvZjNum.setVisibility(View.GONE);
                holder.tvZjShow.setText("未添加证据");
            }else {
                holder.tvZjShow.setBackgroundResource(R.drawable.shape_blue_rectanle_fu);
                holder.tvZjNum.setVisibility(View.VISIBLE);
                holder.tvZjShow.setText("证据数");
                // replace removes every ".0" in the text, so a value of 12.0 shows as "12".
                holder.tvZjNum.setText(String.valueOf(m.get("evidenceCount")).replace(".0","") + "");
            }
        }else {
            holder.tvZjShow.setBackgroundResource(R.drawable.shape_red_rectanle_fu);
            holder.tvZjNum.setVisibility(View.GONE);
            holder.tvZjShow.setText("未添加证据");
        }

    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }
}
