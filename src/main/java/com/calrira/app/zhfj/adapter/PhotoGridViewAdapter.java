/*
 * Backs a photo-picking grid whose rows are the maps in photoList followed by one add cell, so the
 * item count is one more than the list size. The three listeners are fixed in the constructor.
 * addItem and removeItem edit photoList and then refresh the whole grid, so every cell is rebound
 * and its click listeners capture the new positions.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.utill.BitmapAsset;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picked photos as a grid, each row a map whose "img" is the picked Uri text, followed by one
 * add cell. Taps on the add cell, on a photo and on a photo's delete mark are reported with the
 * position; so addItem(uri, getItemCount() - 1) appends before the add cell.
 */
public class PhotoGridViewAdapter extends RecyclerView.Adapter<PhotoGridViewAdapter.ViewHolder> {

    /**
     * Holds photos only; the add cell is not stored here. Outside code that changes this public
     * list directly also has to call notifyDataSetChanged.
     */
    public List<Map<String, String>> photoList = new ArrayList<>();
    IOnAddClickListener addListener;
    IOnPhotoClickListener photoListener;
    IOnDeleteClickListener deleteListener;
    Context context;

    public PhotoGridViewAdapter(Context context, IOnAddClickListener addListener,
                                IOnPhotoClickListener photoListener, IOnDeleteClickListener deleteListener) {
        this.context = context;
        this.addListener = addListener;
        this.photoListener = photoListener;
        this.deleteListener = deleteListener;
    }

    /**
     * position must be from 0 to photoList.size(), or List.add throws. For example, with 2 photos
     * getItemCount() is 3, so addItem(uri, 2) puts the new photo third and the add cell moves to
     * index 3.
     */
    public void addItem(String uri, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("img", uri);
        photoList.add(position, map);
        notifyDataSetChanged();
    }

    /**
     * position is meant to be a photo index; the add cell's index, photoList.size(), would throw
     * from List.remove.
     */
    public void removeItem(int position) {
        photoList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adp_photo_delete, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The index just past the last photo is the add cell. With 0 photos, position 0 is the add
        // cell and the only row.
        if (position == photoList.size()) {
            Glide.with(context).load(R.drawable.bg_add_img).into(holder.mImgPhoto);
            // Hidden here and shown again for photos, because the same holder may show either kind
            // of cell.
            holder.mImgDelete.setVisibility(View.GONE);
            holder.mImgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.onAddClickListener(v, position);
                    }
                }
            });
            // Returning early keeps the photo branch from calling photoList.get(size), which would
            // throw.
            return;
        }
        // The "img" value is the Uri text passed to addItem.
        BitmapAsset.loadImage(context, photoList.get(position).get("img"), holder.mImgPhoto, R.drawable.bg_dafult, R.drawable.bg_dafult);
        holder.mImgDelete.setVisibility(View.VISIBLE);
        holder.mImgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoListener != null) {
                    photoListener.onPhotoClickListener(v, position);
                }
            }
        });
        holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onDeleteClickListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the trailing add cell.
        return photoList.size() + 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img_photo)
        ImageView mImgPhoto;
        @BindView(R.id.item_img_delete)
        ImageView mImgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnAddClickListener {
        void onAddClickListener(View v, int position);
    }

    public interface IOnPhotoClickListener {
        void onPhotoClickListener(View v, int position);
    }

    public interface IOnDeleteClickListener {
        void onDeleteClickListener(View v, int position);
    }
}
