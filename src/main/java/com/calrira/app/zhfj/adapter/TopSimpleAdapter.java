/*
 * Renders the photo picker's albums in a RecyclerView, one row per LIstMediaBean, and forwards row
 * taps by position to an optional listener. Unlike the appending adapters, its
 * notifyDataSetChanged replaces dataList with the caller's list and then redraws. For each row it
 * reads the album's photo list to show its size and to load the first photo's Uri path as the
 * cover.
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
import com.calrira.app.zhfj.bean.LIstMediaBean;
import com.calrira.app.zhfj.bean.PhotoImageInfo;
import com.calrira.app.zhfj.utill.BitmapAsset;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The album list of the photo picker: each album's first photo, its display name and its photo
 * count. A tap reports the album's position.
 */
public class TopSimpleAdapter extends RecyclerView.Adapter<TopSimpleAdapter.ViewHolder> {

    /**
     * Starts empty rather than null, so getItemCount returns 0 before the first feed.
     */
    public List<LIstMediaBean> dataList = new ArrayList<>();
    IOnClickListener clickListener;
    Context context;

    public TopSimpleAdapter(Context context) {
        this.context = context;
    }

    public void setOnClickListener(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Shows exactly the given albums: the caller hands its own album list, which it keeps and
     * indexes, so it is kept rather than copied.
     */
    public void notifyDataSetChanged(List<LIstMediaBean> list) {
        dataList = list;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adp_album, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LIstMediaBean album = dataList.get(position);
        List<PhotoImageInfo> photos = album.getMediaBean();
        // Needs the album's photo list to be set, because its size is read without a null check.
        int count = photos.size();
        holder.mTvName.setText(album.getDisplayName());
        // The label is the number followed by 张, so an album of 12 photos shows "12张".
        holder.mTvCount.setText(count + "张");
        // The first photo is read only when count is above zero, since an empty album has no index
        // 0; bg_dafult is passed for both drawable arguments.
        BitmapAsset.loadImage(context, count == 0 ? "" : photos.get(0).getUriPath(), holder.mImgAlbum, R.drawable.bg_dafult, R.drawable.bg_dafult);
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
        // No null check here, so dataList must not be set to null.
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img_album)
        ImageView mImgAlbum;
        @BindView(R.id.item_tv_album_name)
        TextView mTvName;
        @BindView(R.id.item_tv_album_count)
        TextView mTvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnClickListener {
        void onMyClick(int position);
    }
}
