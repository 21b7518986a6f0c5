/*
 * Binds a list of image URL strings to a RecyclerView grid, one picture tile each. Taps are
 * reported with both the index and the URL, so the listener need not read dataList back. The list
 * is replaced as a whole through notifyDataSetChanged(list), which keeps the caller's list itself.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.utill.BitmapAsset;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of image URLs inside a detail row. A tap reports the image's index and URL.
 */
public class SimpleQureAdapter extends RecyclerView.Adapter<SimpleQureAdapter.ViewHolder> {

    /**
     * Starts empty, so the grid can be attached before any URLs arrive.
     */
    public List<String> dataList = new ArrayList<>();
    IOnItemClickListener itemClickListener;
    Context context;

    public SimpleQureAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Shows exactly the given URLs (null shows none). The callers hand the same list twice, so
     * it replaces the rows rather than adding to them.
     */
    public void notifyDataSetChanged(List<String> list) {
        // Null becomes a new empty list, so binding and counting never see null. A non-null list
        // is kept by reference, so later changes to it appear on the next notify.
        dataList = list == null ? new ArrayList<String>() : list;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adp_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // final, so the click listener below carries this tile's URL.
        final String url = dataList.get(position);
        BitmapAsset.loadImage(context, url, holder.mImgPicture, R.drawable.bg_dafult, R.drawable.bg_dafult);
        // Reattached on each bind because tiles are reused for other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, url);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the URLs; there are no extra cells.
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img_picture)
        ImageView mImgPicture;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View view, int position, String url);
    }
}
