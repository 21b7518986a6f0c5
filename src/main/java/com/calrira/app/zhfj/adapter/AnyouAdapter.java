/*
 * RecyclerView adapter for case-cause rows. The list grows through notifyDataSetChanged(List), and
 * each row shows its map's "title" and "content" values through CommonTools.strInfo. Elements are
 * stored untyped and cast to maps when a row is bound.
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
 * The case's causes ("cnatureList" of the evidence detail): each row's "title" and "content".
 */
public class AnyouAdapter extends RecyclerView.Adapter<AnyouAdapter.ViewHolder> {

    /**
     * Null until the first notifyDataSetChanged(List) call; getItemCount treats that as zero rows.
     */
    public List<Object> dataList = null;
    Context context;

    public AnyouAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list clears the rows; a non-null one is appended.
     */
    public void notifyDataSetChanged(List<?> list) {
        // A null list, or the very first call, starts a new empty list. For example, passing 3
        // rows then 2 rows gives 5, and passing null afterwards gives 0.
        if (list == null || dataList == null) {
            dataList = new LinkedList<>();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        // A full redraw; no per-item change events are sent.
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adp_title_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each element must be a map; any other type fails here with a ClassCastException.
        Map<?, ?> row = (Map<?, ?>) dataList.get(position);
        holder.mTvTitle.setText(CommonTools.strInfo(row.get("title")));
        holder.mTvContent.setText(CommonTools.strInfo(row.get("content")));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_title)
        TextView mTvTitle;
        @BindView(R.id.item_tv_content)
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Done once per holder, since RecyclerView reuses holders for later rows.
            AutoUtils.autoSize(itemView);
        }
    }
}
