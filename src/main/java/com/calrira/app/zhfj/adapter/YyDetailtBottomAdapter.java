/*
 * Shows ApproveItemBean entries as rows of the adapter_yy_detail_bottom layout, each with four
 * TextViews for the bean's appduit, appman, apptime and advance values. Data reaches the adapter
 * through notifyDataSetChanged(List), which appends to the held list. onBindViewHolder then copies
 * the bean at each position into the annotated fields of the ViewHolder.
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
import com.calrira.app.zhfj.bean.ApproveItemBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;

public class YyDetailtBottomAdapter extends RecyclerView.Adapter<YyDetailtBottomAdapter.ViewHolder> {

    /**
     * Null until the first notifyDataSetChanged(List); getItemCount reports zero rows while it is
     * null.
     */
    public List<ApproveItemBean> dataList = null;

    /**
     * Null clears to a fresh empty list; any other list is appended, so two calls with three beans
     * each leave six rows.
     */
    public void notifyDataSetChanged(List<ApproveItemBean> dataList) {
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

    Context context;
    public YyDetailtBottomAdapter(Context context) {
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_case_bottom_position)      TextView positionTv;
        @BindView(R.id.item_case_bottom_leader)      TextView leaderTv;
        @BindView(R.id.item_case_bottom_date)      TextView dateTv;
        @BindView(R.id.item_case_bottom_commit)      TextView commitTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    IOnClickListener clickListener;

    public void setOnClickListener(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface IOnClickListener {
        void onMyClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_yy_detail_bottom, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApproveItemBean bean = dataList.get(position);
        // The row is tagged with the whole list rather than its own bean.
        holder.itemView.setTag(dataList);
        // Bean values are passed straight to setText; a null value shows as empty text.
        holder.positionTv.setText(bean.getAppduit());
        holder.leaderTv.setText(bean.getAppman());
        holder.dateTv.setText(bean.getApptime());
        holder.commitTv.setText(bean.getAdvance());
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
