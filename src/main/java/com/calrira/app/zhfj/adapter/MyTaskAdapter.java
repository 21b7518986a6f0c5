/*
 * Shows TaskBean tasks with name, number, time and category, plus a badge background and an action
 * label picked from the task's status and acceptStatus. Rows are appended through
 * notifyDataSetChanged(List), and each bind reads one bean by position and sets all six views when
 * the bean is non-null.
 */
package com.calrira.app.zhfj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.TaskBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;

public class MyTaskAdapter extends RecyclerView.Adapter<MyTaskAdapter.ViewHolder> {


    /**
     * Null until the first notifyDataSetChanged(List), with getItemCount returning 0 meanwhile.
     */
    public List<TaskBean> dataList = null;
    Context context;

    IOnClickListener clickListener;

    public MyTaskAdapter(Context context) {
        this.context = context;

    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataSetChanged(List<TaskBean> dataList) {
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
                .inflate(R.layout.adapter_task,parent,false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final TaskBean data = dataList.get(position);
        viewHolder.itemView.setTag(data);
        // A null bean leaves every view as a recycled holder last showed it.
        if (data != null) {
            //任务名称
            viewHolder.tvTaskName.setText(data.getTaskName());
            //任务编号
            viewHolder.tvTaskCode.setText(data.getTaskNo());
            //领取时间
            viewHolder.tvTimeCode.setText(data.getTaskTime());
            viewHolder.mTvRwLx.setText(data.getTaskCategory());
            // Both views are made visible on every non-null bind, so neither depends on what the
            // holder showed before.
            viewHolder.imgTaskRight.setVisibility(View.VISIBLE);
            viewHolder.tvDealWith.setVisibility(View.VISIBLE);
            // The comparisons start with the literal, so a null status or acceptStatus falls to
            // the else branches. For status "0", acceptStatus "0" gives bg_task_1, "1" gives
            // bg_task_2, and anything else gives bg_task_3.
            if ("0".equals(data.getStatus())) {
                if ("0".equals(data.getAcceptStatus())) {
                    //未接收
                    viewHolder.imgTaskRight.setBackgroundResource(R.drawable.bg_task_1);
                    viewHolder.tvDealWith.setText("马上处理");
                } else if ("1".equals(data.getAcceptStatus())) {
                    //接收中
                    viewHolder.tvDealWith.setText("任务反馈");
                    viewHolder.imgTaskRight.setBackgroundResource(R.drawable.bg_task_2);
                } else {
                    //接收完成
                    viewHolder.imgTaskRight.setBackgroundResource(R.drawable.bg_task_3);
                    viewHolder.tvDealWith.setText("查看详情");
                }
            } else if ("2".equals(data.getStatus())) {
                viewHolder.imgTaskRight.setBackgroundResource(R.drawable.bg_task_4);
                viewHolder.tvDealWith.setText("查看详情");
            } else {
                if ("2".equals(data.getAcceptStatus())) {
                    viewHolder.imgTaskRight.setBackgroundResource(R.drawable.bg_task_3);
                    viewHolder.tvDealWith.setText("查看详情");
                } else {
                    viewHolder.imgTaskRight.setBackgroundResource(R.drawable.bg_task_4);
                    viewHolder.tvDealWith.setText("查看详情");

                }
            }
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

        @BindView(R.id.img_task_right)
        ImageView imgTaskRight;
        @BindView(R.id.tv_task_name)
        TextView tvTaskName;
        @BindView(R.id.tv_task_code)
        TextView tvTaskCode;
        @BindView(R.id.tv_time_code)
        TextView tvTimeCode;
        @BindView(R.id.tv_deal_with)
        TextView tvDealWith;
        @BindView(R.id.tv_time_lx)
        TextView mTvRwLx;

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
