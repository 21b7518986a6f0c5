package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import java.util.List;
import java.util.Map;

/**
 * Photos of a report or task feedback as a grid, followed by one add cell. Each row is a map:
 * local picks {type "1", img: Uri text}, server photos {type "2", img: URL} or the report's
 * stored images {id, picUrl}. Taps on the add cell, a photo and a delete mark are reported with
 * the position, so addItem(map, getItemCount() - 1) appends before the add cell. Mode 0 is
 * read-only: no delete marks, and the add cell is hidden.
 */
public class TaskPhotoGridViewAdapter extends RecyclerView.Adapter<TaskPhotoGridViewAdapter.ViewHolder> {

    public List<Map<String, String>> photoList = new ArrayList<>();
    IOnAddClickListener addListener;
    IOnPhotoClickListener photoListener;
    IOnDeleteClickListener deleteListener;
    Context context;
    int mode;

    public TaskPhotoGridViewAdapter(Context context, IOnAddClickListener addListener, IOnPhotoClickListener photoListener,
                                    IOnDeleteClickListener deleteListener, int mode) {
        this.context = context;
        this.addListener = addListener;
        this.photoListener = photoListener;
        this.deleteListener = deleteListener;
        this.mode = mode;
    }

    public void addItem(Map<String, String> item, int position) {
        photoList.add(position, item);
        notifyDataSetChanged();
    }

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
        if (position == photoList.size()) {
            // The add cell keeps its place in read-only mode, only hidden, so the callers' insert
            // position getItemCount() - 1 stays "at the end".
            holder.itemView.setVisibility(mode == 0 ? View.INVISIBLE : View.VISIBLE);
            Glide.with(context).load(R.drawable.bg_add_img).into(holder.mImgPhoto);
            holder.mImgDelete.setVisibility(View.GONE);
            holder.mImgPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.onAddClickListener(v, position);
                    }
                }
            });
            return;
        }
        Map<String, String> map = photoList.get(position);
        String img = map.get("img");
        BitmapAsset.loadImage(context, TextUtils.isEmpty(img) ? map.get("picUrl") : img, holder.mImgPhoto, R.drawable.bg_dafult, R.drawable.bg_dafult);
        holder.itemView.setVisibility(View.VISIBLE);
        holder.mImgDelete.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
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
