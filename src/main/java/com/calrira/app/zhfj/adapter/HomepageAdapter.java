/*
 * RecyclerView adapter for the home tool tiles. notifyDataSetChanged(List) builds up dataList.
 * onBindViewHolder draws each ToolItemBean's label and icon, chooses a badge counter by comparing
 * the label with three fixed names, and forwards taps with the item and position to the listener.
 * The counters are plain fields, so new values appear only once the caller triggers a rebind.
 */
package com.calrira.app.zhfj.adapter;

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
import com.calrira.app.zhfj.bean.ToolItemBean;
import com.calrira.app.zhfj.utill.BitmapAsset;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * The home tool grid: each tile shows its icon ("value" URL) and label ("code"). The tiles
 * 案件审批, 用印审批 and 我的任务 carry a badge with the pending count set by setSpNum, setYyNum and
 * setMyTask; a count of 0 hides it.
 */
public class HomepageAdapter extends RecyclerView.Adapter<HomepageAdapter.ViewHolder> {

    /**
     * Null until the first notifyDataSetChanged(List) call; getItemCount then reports zero tiles.
     */
    public List<ToolItemBean> dataList = null;
    IOnItemClickListener itemClickListener;
    Context context;
    /**
     * Counters read during binding; each starts at 0, which keeps its badge hidden.
     */
    int spNum;
    int yyNum;
    int myTask;

    public HomepageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the value only and requests no redraw.
     */
    public void setSpNum(int spNum) {
        this.spNum = spNum;
    }

    public void setYyNum(int yyNum) {
        this.yyNum = yyNum;
    }

    public void setMyTask(int myTask) {
        this.myTask = myTask;
    }

    public void setItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list clears the tiles; a non-null one is appended.
     */
    public void notifyDataSetChanged(List<ToolItemBean> list) {
        // A null list, or the first call, starts a new empty list; for example, 4 tiles then 2
        // more gives 6, and null afterwards gives 0.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adp_homepage_tool, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ToolItemBean item = dataList.get(position);
        holder.mTvName.setText(item.getCode());
        BitmapAsset.loadImage(context, item.getValue(), holder.mImgTool, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        // Tiles with any other label keep count 0. For example, after setSpNum(3) the 案件审批 tile
        // shows "3", while 我的任务 with myTask 0 hides its badge.
        int count = 0;
        if ("案件审批".equals(item.getCode())) {
            count = spNum;
        } else if ("用印审批".equals(item.getCode())) {
            count = yyNum;
        } else if ("我的任务".equals(item.getCode())) {
            count = myTask;
        }
        // Visibility is set on every bind, because a recycled holder may still show the badge of
        // another tile; a negative count is hidden as well.
        holder.mTvBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        holder.mTvBadge.setText(String.valueOf(count));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img_tool)
        ImageView mImgTool;
        @BindView(R.id.item_tv_tool_name)
        TextView mTvName;
        @BindView(R.id.item_tv_tool_badge)
        TextView mTvBadge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View view, ToolItemBean itemBean, int position);
    }
}
