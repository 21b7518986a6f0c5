/*
 * Shows a list of title/content detail rows; rows titled imgUrls or fimgUrls instead show a
 * three-column image grid filled from the comma-separated content. Callers feed rows through
 * notifyDataSetChanged(List), which appends rather than replaces, and onBindViewHolder reads each
 * map's title and content entries. Image taps travel from the inner SimpleQureAdapter to the
 * IOnClickListener with the outer row position, the URL and the index in the grid.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.view.GridSpacingItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShangbDetailtAdapter extends RecyclerView.Adapter<ShangbDetailtAdapter.ViewHolder> {

    /**
     * Null until the first notifyDataSetChanged(List) call; getItemCount treats null as an empty
     * list.
     */
    public List<Map<String, Object>> dataList = null;
    Context context;

    public ShangbDetailtAdapter(Context mContext) {
        context = mContext;
    }

    /**
     * Passing null discards all rows, while a non-null list is appended to the existing rows, so
     * loading the same list twice shows each row twice. Example: with 3 rows, a 2-row list gives 5
     * rows.
     */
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
    public ShangbDetailtAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_easy_detail, parent, false);
        ShangbDetailtAdapter.ViewHolder holder = new ShangbDetailtAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ShangbDetailtAdapter.ViewHolder holder, final int position) {
        Map<String, Object> itemMap = dataList.get(position);
        holder.itemView.setTag(dataList);
        // title must be non-null in every map, because toString() on it throws otherwise; the
        // isEmpty check only handles an empty string.
        holder.mTvLeft.setText(TextUtils.isEmpty(itemMap.get("title").toString()) ? "" : itemMap.get("title").toString());
        if (itemMap.get("content") != null) {
            if (itemMap.get("content") instanceof String) {
                // A String content equal to "null" is shown as blank; any other non-null value is
                // shown through string concatenation.
                holder.mTvRight.setText(itemMap.get("content").equals("null") ? "" : itemMap.get("content") + "");
            } else {
                holder.mTvRight.setText(itemMap.get("content") + "");
            }
        } else {
            holder.mTvRight.setText("");
        }
        // The grey marker is visible only for the titles 案由 and 承办人 and hidden for every other
        // title.
        if (!TextUtils.isEmpty(itemMap.get("title").toString()) && itemMap.get("title").equals("案由")) {
            holder.mTvGray.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(itemMap.get("title").toString()) && itemMap.get("title").equals("承办人")) {
            holder.mTvGray.setVisibility(View.VISIBLE);
        } else {
            holder.mTvGray.setVisibility(View.GONE);
        }
        // Reset first because holders are recycled; the image branch below may turn it back on.
        holder.mTvGreay1.setVisibility(View.GONE);
        if (itemMap.get("title").toString().equals("imgUrls") || itemMap.get("title").toString().equals("fimgUrls")) {
            holder.mLatoytPic.setVisibility(View.VISIBLE);
            // The label text is chosen from the title, one text for imgUrls and another for
            // fimgUrls.
            holder.mTvPic.setText(itemMap.get("title").toString().equals("imgUrls") ? "上报图片" : "反馈图片");
            if (itemMap.get("title").toString().equals("imgUrls")) {
                holder.mTvGreay1.setVisibility(View.VISIBLE);
            } else {
                holder.mTvGreay1.setVisibility(View.GONE);
            }
            // A new inner adapter is created on every bind, so a recycled holder's grid does not
            // keep the images of the row it showed before.
            final SimpleQureAdapter adpter = new SimpleQureAdapter(context);
            holder.mRecyView.setLayoutManager(new GridLayoutManager(context, 3));
            // A recycled holder already has its spacing.
            if (holder.mRecyView.getItemDecorationCount() == 0) {
                holder.mRecyView.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
            }
            holder.mRecyView.setAdapter(adpter);
            ArrayList<String> arrays = new ArrayList<>();
            // content must be non-null here as well. An empty string leaves the list empty, while
            // "a,b,c" yields three URLs in grid order.
            if (!TextUtils.isEmpty(itemMap.get("content").toString())) {
                final String[] split = itemMap.get("content").toString().split(",");
                for (int i = 0; i < split.length; i++) {
                    arrays.add(split[i]);
                }
                adpter.notifyDataSetChanged(arrays);
            }
            adpter.notifyDataSetChanged(arrays);
            adpter.setItemClickListener(new SimpleQureAdapter.IOnItemClickListener() {
                @Override
                public void onItemClick(View view, int index, String url) {
                    if (clickListener != null) {
                        // The outer row position captured at bind time is passed on with the
                        // tapped image's URL and index.
                        clickListener.onMyClick(position, url, index);
                    }
                }
            });
        } else {
            // Hiding the grid matters for recycled holders that last showed an image row.
            holder.mLatoytPic.setVisibility(View.GONE);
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
     * position is the detail row, url the image URL, and item the image's index within that row's
     * grid.
     */
    public interface IOnClickListener {
        public void onMyClick(int position, String url, int item);
    }

    /**
     * The row's views are bound by ButterKnife in the constructor, and AutoUtils.autoSize then
     * scales the inflated layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_show_left)
        TextView mTvLeft;
        @BindView(R.id.tv_show_right)
        TextView mTvRight;
        @BindView(R.id.layout_greay)
        TextView mTvGray;
        @BindView(R.id.layout_pic)
        LinearLayout mLatoytPic;
        @BindView(R.id.tv_show_name)
        TextView mTvPic;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyView;
        @BindView(R.id.layout_greay_1)
        TextView mTvGreay1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
