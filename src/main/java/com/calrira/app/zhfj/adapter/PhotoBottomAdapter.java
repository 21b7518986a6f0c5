/*
 * Shows a strip of PhotoImageInfo photos from photoList. The adapter itself never adds to or
 * removes from that list; it only reads sizes and uriPath values from it. A refresh replaces the
 * reference or reuses the same one, and every bind reattaches the two click listeners, so indexes
 * follow the list after each refresh.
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
import com.calrira.app.zhfj.bean.PhotoImageInfo;
import com.calrira.app.zhfj.utill.BitmapAsset;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * The strip of picked photos: each shows its local file (uriPath) with a delete mark.
 * Taps on the photo and on the mark are reported with the position. The list is the caller's
 * own (setPhotoList / notifyDataSetChanged(list) keep the given list, not a copy), so the
 * callers' removals through getPhotoList() show after notifyDataSetChanged().
 */
public class PhotoBottomAdapter extends RecyclerView.Adapter<PhotoBottomAdapter.ViewHolder> {

    /**
     * Starts empty, not null, so getItemCount works before any list is set; a list given later
     * must not be null, since getItemCount reads its size without a check.
     */
    ArrayList<PhotoImageInfo> photoList = new ArrayList<>();
    IOnDeleteClickListener deleteListener;
    IOnPhotoClickListener photoListener;
    Context context;

    public PhotoBottomAdapter(Context context) {
        this.context = context;
    }

    /**
     * Hands out the live list, so removing from it changes what the next refresh shows.
     */
    public ArrayList<PhotoImageInfo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(ArrayList<PhotoImageInfo> photoList) {
        this.photoList = photoList;
    }

    /**
     * Shows the given list.
     */
    public void notifyDataSetChanged(ArrayList<PhotoImageInfo> list) {
        // Only swaps the reference and redraws. Passing the list already held, for example after
        // removing index 2 from getPhotoList(), redraws the strip with one fewer photo.
        setPhotoList(list);
        super.notifyDataSetChanged();
    }

    public void setDeleteListener(IOnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPhotoListener(IOnPhotoClickListener photoListener) {
        this.photoListener = photoListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adp_photo_delete, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        BitmapAsset.loadImage(context, photoList.get(position).getUriPath(), holder.mImgPhoto, R.drawable.bg_dafult, R.drawable.bg_dafult);
        // Listeners are set again on each bind because holders are reused across positions; each
        // captures the position from this bind.
        holder.mImgPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoListener != null) {
                    photoListener.onPhotoClickListener(v, position);
                }
            }
        });
        // After an entry is removed, rows keep their old captured indexes until the next
        // notifyDataSetChanged rebinds them.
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
        // Counts only real photos; this strip has no extra add cell.
        return photoList.size();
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

    public interface IOnDeleteClickListener {
        void onDeleteClickListener(View v, int position);
    }

    public interface IOnPhotoClickListener {
        void onPhotoClickListener(View v, int position);
    }
}
