/*
 * Renders a detail page as title and content rows, built from maps with "title" and "content"
 * keys. Every row fills its left and right texts and shows a gray marker for two titles. The last
 * row also splits its content on commas into a three-column grid backed by a new
 * SimpleQureAdapter. Taps in that grid are passed to the IOnClickListener with the row position,
 * the URL and the item index.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.view.GridSpacingItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EasyProgramDetailtAdapter extends RecyclerView.Adapter<EasyProgramDetailtAdapter.ViewHolder> {
    Context context;
    public List<Map<String, Object>> dataList = null;

    public EasyProgramDetailtAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument empties the list, while a non-null one is appended to the current rows
     * before a full refresh.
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
        TextView mTvLeft;
        TextView mTvRight;
        TextView mTvGray;
        LinearLayout mLatoytPic;
        TextView mTvPic;
        RecyclerView mRecyView;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }
    }

    public interface IOnClickListener {
        /**
         * Gives the outer row position, the image URL reported by the grid, and the index of the
         * grid item that was clicked.
         */
        void onMyClick( int position, String  url,int curItem);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_easy_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Map<String, Object> m = dataList.get(position);
        holder.itemView.setTag(dataList);

        // Every map needs a "title" entry, because calling toString on a missing value throws
        // NullPointerException.
        holder.mTvLeft.setText(TextUtils.isEmpty(m.get("title").toString()) ?"":m.get("title").toString());
        // A missing content, or a String content equal to "null", shows as blank. Any other value
        // shows its string form, so 2.0 shows as "2.0".
        if (m.get("content") != null){
            if (m.get("content") instanceof String){
                holder.mTvRight.setText(!m.get("content").equals("null") ? m.get("content") + "" : "");
            }else {
                holder.mTvRight.setText(m.get("content") + "");
            }
        }else {
            holder.mTvRight.setText("");
        }

        // Only the titles "案由" and "警告" show the gray marker. Every other title hides it, which
        // also resets a recycled holder.
        if (!TextUtils.isEmpty(m.get("title").toString()) && m.get("title").equals("案由")){
            holder.mTvGray.setVisibility(View.VISIBLE);
        }else if(!TextUtils.isEmpty(m.get("title").toString()) && m.get("title").equals("警告")){
            holder.mTvGray.setVisibility(View.VISIBLE);
        }else {
            holder.mTvGray.setVisibility(View.GONE);

        }

        // Only the final position shows the picture block. The else branch hides it again when a
        // holder that was last is reused for another row.
        if (position == dataList.size() - 1) {
            holder.mLatoytPic.setVisibility(View.VISIBLE);
            holder.mTvPic.setText(m.get("title").toString());
            //最后一项把逗号分隔的内容显示成三列网格
            final SimpleQureAdapter dataAdapter = new SimpleQureAdapter(context);
            // Three columns here must match the span count of 3 given to the spacing decoration.
            holder.mRecyView.setLayoutManager(new GridLayoutManager(context, 3));
            // A recycled holder already has its spacing.
            if (holder.mRecyView.getItemDecorationCount() == 0) {
                holder.mRecyView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
            }
            // A fresh grid adapter is created on each bind of the last row, so no items carry over
            // from an earlier bind.
            holder.mRecyView.setAdapter(dataAdapter);
            List<String> datas = new ArrayList<String>();
            // The last row also needs a "content" entry. For example, "a,b,c" fills three grid
            // cells, while empty content leaves datas empty and the grid shows nothing.
            if (!TextUtils.isEmpty(m.get("content").toString())){
                String[] strarr =  m.get("content").toString().split(",");
                for (int i=0; i < strarr.length;i++){
                    datas.add(strarr[i]);
                }
                dataAdapter.notifyDataSetChanged(datas);
            }

            dataAdapter.notifyDataSetChanged(datas);
            // The listener captures the outer row's position, which is always the last index at
            // the time of this bind.
            dataAdapter.setItemClickListener(new SimpleQureAdapter.IOnItemClickListener() {
                @Override
                public void onItemClick(View view, int curItem, String url) {
                    if (clickListener != null) {
                        // Passes this row's position together with the grid's item index and URL.
                        clickListener.onMyClick(position,url,curItem);
                    }
                }
            });


        } else {
            holder.mLatoytPic.setVisibility(View.GONE);
        }
        }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }
}
