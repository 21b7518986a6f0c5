/*
 * Shows a single-choice list of named items and marks the row whose position equals select with a
 * selected icon and blue text. Rows are appended through notifyDataSetChanged(List). A tap reports
 * only the position to IOnClickListener, so the caller must call setSelect and refresh the list
 * for the mark to move.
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
import com.calrira.app.zhfj.utill.CommonTools;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShengpiAdapter extends RecyclerView.Adapter<ShengpiAdapter.ViewHolder> {

    /**
     * Null until data arrives. A null argument to notifyDataSetChanged(List) resets it to an empty
     * list; any other argument is appended.
     */
    public List<Map<String, Object>> dataList = null;
    private int select = -1;//-1 表示未选中任何项

    public int getSelect() {
        return select;
    }

    /**
     * Only stores the index; nothing is redrawn until the caller notifies the adapter.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    Context context;

    public ShengpiAdapter(Context mContext) {
        context = mContext;
    }

    public void notifyDataSetChanged(List<Map<String, Object>> data) {
        if (data == null) {
            dataList = new LinkedList<>();
        } else {
            if (dataList == null)
                dataList = new LinkedList<>();
            dataList.addAll(data);
        }
        super.notifyDataSetChanged();
    }

    IOnClickListener clickListener;

    public void setOnClickListener(IOnClickListener l) {
        clickListener = l;
    }

    @Override
    public ShengpiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_sp_select, parent, false);
        ShengpiAdapter.ViewHolder holder = new ShengpiAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ShengpiAdapter.ViewHolder holder, final int position) {
        holder.itemView.setTag(dataList);
        // Each map's name entry is turned into display text by CommonTools.strInfo.
        holder.mTvView.setText(CommonTools.strInfo(dataList.get(position).get("name")));
        // Both branches set the icon and the text colour, so a recycled holder never keeps the
        // previous row's selection style. Example: with select set to 2, only position 2 is blue.
        if (select == position) {
            holder.mImgSelect.setImageResource(R.drawable.bg_orager_select);
            holder.mTvView.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            holder.mImgSelect.setImageResource(R.drawable.bg_o_no_select);
            holder.mTvView.setTextColor(context.getResources().getColor(R.color.text_black));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMyClick(position);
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

    public interface IOnClickListener {
        public void onMyClick(int position);
    }

    /**
     * ButterKnife binds the two views, then AutoUtils.autoSize scales the row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_left)
        TextView mTvView;
        @BindView(R.id.img_select)
        ImageView mImgSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
