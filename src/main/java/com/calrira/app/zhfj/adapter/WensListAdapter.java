/*
 * Lists an approval's documents as text rows in a RecyclerView and hands each tap to a listener
 * along with that row's map. Rows arrive through the list-taking notifyDataSetChanged, which
 * appends to dataList, or resets it when given null. The highlight follows selectPos, which is set
 * from outside and applied at each bind, so a new selection shows after the caller refreshes the
 * adapter.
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
 * The documents ("writList") of an approval in the side drawer, showing each "name". The one set
 * with setSelectPos is highlighted (-1: none); a tap reports the row's map and position.
 */
public class WensListAdapter extends RecyclerView.Adapter<WensListAdapter.ViewHolder> {

    /**
     * Values are Objects, not Strings, so "name" reaches CommonTools.strInfo as an Object.
     */
    public List<Map<String, Object>> dataList = null;
    IOnItemClickListener itemClickListener;
    Context context;
    int selectPos = -1;

    public WensListAdapter(Context context) {
        this.context = context;
    }

    public void setSelectPos(int selectPos) {
        // Only stores the index; nothing is redrawn until the adapter is refreshed.
        this.selectPos = selectPos;
    }

    public void setItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list clears the rows; a non-null one is appended.
     */
    public void notifyDataSetChanged(List<Map<String, Object>> list) {
        // Null empties the rows, and the first call creates the list; feeding 2 maps and then 3
        // shows 5 rows.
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
        // Final so the click listener below can capture this row's map; the tap passes that same
        // map object, not a copy.
        final Map<String, Object> map = dataList.get(position);
        holder.mTvName.setText(CommonTools.strInfo(map.get("name")));
        boolean selected = position == selectPos;
        // Unselected rows are white here, not grey as in the filter options; both colours are set
        // at each bind so a recycled holder loses an old highlight.
        holder.mTvName.setBackgroundColor(selected ? Color.parseColor("#3F8CFF") : Color.WHITE);
        holder.mTvName.setTextColor(selected ? Color.WHITE : Color.parseColor("#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, map, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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

    public interface IOnItemClickListener {
        void onItemClick(View view, Map<String, Object> data, int position);
    }
}
