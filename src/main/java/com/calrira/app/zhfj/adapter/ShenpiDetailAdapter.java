/*
 * Shows name/value rows from string maps and uses each map's type entry to choose between a top
 * layout and a centre layout inside one inflated row. Data is appended through
 * notifyDataSetChanged(List). onBindViewHolder stores each row's map as the item view's tag, so
 * the click listener set once per holder in onCreateViewHolder can hand the current map to
 * IOnItemClickListener.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShenpiDetailAdapter extends RecyclerView.Adapter<ShenpiDetailAdapter.ViewHolder> {
    public List<Map<String, String>> dataList = null;
    Context context;
    private LayoutInflater mInflater;
    private final int TOP = 0;
    private final int CENTER = 1;
    private final int BOTTOM =2;

    public ShenpiDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list clears the rows; any other list is appended, so repeated loads accumulate.
     */
    public void notifyDataSetChanged(List<Map<String, String>> data) {
        if (data == null) {
            dataList = new LinkedList<>();
        } else {
            if (dataList == null)
                dataList = new LinkedList<>();
            dataList.addAll(data);
        }
        super.notifyDataSetChanged();
    }

    IOnItemClickListener itemClickListener;

    public void setItemClickListener(IOnItemClickListener itemListener) {
        itemClickListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_simple_detail, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The listener is attached once when the holder is created and reads the tag at click
        // time, so after recycling it reports whichever map was bound last.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, (Map<String, String>) v.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, String> map = dataList.get(position);
        // The tag must be set on every bind because the click listener from onCreateViewHolder
        // relies on it.
        holder.itemView.setTag(map);
        // Type "1" shows the top block; any other value, including a missing type, shows the
        // centre block. Example: type "3" shows the centre block with its marker visible, and type
        // "2" shows the centre block without it.
        if("1".equals(map.get("type"))){
            holder.mLyoutTop.setVisibility(View.VISIBLE);
            holder.mLyoutCernter.setVisibility(View.GONE);
            holder.tvtitle.setText(map.get("name"));
            holder.tvName.setText(map.get("value"));
        }else {
            holder.mLyoutTop.setVisibility(View.GONE);
            holder.mLyoutCernter.setVisibility(View.VISIBLE);
            if("3".equals(map.get("type"))){
                holder.mViewCenter.setVisibility(View.VISIBLE);
            }else {
                holder.mViewCenter.setVisibility(View.GONE);
            }
            holder.tvtitleCenter.setText(map.get("name"));
            holder.tvNameCenter.setText(map.get("value"));
        }
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    /**
     * The views of both blocks are bound at construction, and AutoUtils.autoSize then scales the
     * row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvtitle;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.layout_top)
        LinearLayout mLyoutTop;
        @BindView(R.id.layout_center)
        LinearLayout mLyoutCernter;
        @BindView(R.id.view_cenrter)
        TextView mViewCenter;
        @BindView(R.id.tv_title_center)
        TextView tvtitleCenter;
        @BindView(R.id.tv_name_center)
        TextView tvNameCenter;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View v, Map<String, String> map);
    }
}
