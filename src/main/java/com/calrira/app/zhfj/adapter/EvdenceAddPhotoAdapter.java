/*
 * Drives a photo grid whose final cell is an add button. getItemCount reports one cell more than
 * photoList holds; onBindViewHolder loads entries with Glide and draws the extra cell as the add
 * image. Clicks go to the three constructor listeners, together with the position captured when
 * the cell was bound. photoList must be set through setPhotoList or
 * notifyDataSetChanged(ArrayList) before addData, addItem or removeItem run. addItem and
 * removeItem end with a full refresh, which rebinds every cell and renews its captured position.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.PhotoImageInfo;
import com.calrira.app.zhfj.utill.CommonTools;

import java.util.ArrayList;
import java.util.LinkedList;

public class EvdenceAddPhotoAdapter extends RecyclerView.Adapter<EvdenceAddPhotoAdapter.ViewHolder> {
	Context context;
    public ArrayList<PhotoImageInfo> photoList;
    /**
     * Zero means no cap; addItem trims the list only when this is nonzero.
     */
    int limitCount = 0;
    /**
     * addItem sets this false when it trims at the cap; removeItem reads it to decide whether to
     * append a null entry.
     */
    boolean showAddView = true;
    int width;
    private int showType;//显示类型 1：固定为1张 2： 8张 3，不定数量
    int height;
    IOnAddClickListener addListener;
    IOnPhotoClickListener photoListener;
    IOnDeleteClickListener deleteListener;
    public LinkedList<PhotoImageInfo> mSelectList;
    public EvdenceAddPhotoAdapter(Context context,IOnAddClickListener addListener,IOnPhotoClickListener photoListener,IOnDeleteClickListener deleteListener) {
        this.context = context;
        this.addListener = addListener;
        this.photoListener = photoListener;
        this.deleteListener = deleteListener;
        // A quarter of the screen width after 60 pixels are taken off: a 1080-pixel screen gives
        // (1080 - 60) / 4 = 255, and height takes the same value.
        width = (CommonTools.getScreenWidth(context) - 60) / 4;
        height = width;

        mSelectList = new LinkedList<>();
    }

    public ArrayList<PhotoImageInfo> getPhotoList() {
		return photoList;
	}

	public void setPhotoList(ArrayList<PhotoImageInfo> photoList) {
		this.photoList = photoList;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	/**
	 * Inserts without a cap check and animates only that one insertion; position may run from 0 to
	 * the list size.
	 */
	public void addData(int position, PhotoImageInfo info) {
        photoList.add(position, info);
        notifyItemInserted(position);
    }

    /**
     * Null empties the list; otherwise the entries are appended after the current ones, never
     * replacing them, and the whole grid is redrawn.
     */
    public void notifyDataSetChanged(ArrayList<PhotoImageInfo> list) {
        if (null == list) {
            this.photoList = new ArrayList<PhotoImageInfo>();
        } else {
        	if(null == this.photoList) {
        		this.photoList = new ArrayList<PhotoImageInfo>();
        	}
        	this.photoList.addAll(list);
        }
        super.notifyDataSetChanged();
    }

    /**
     * With limitCount 3, inserting into three entries gives four, and 4 - 1 equals 3, so the last
     * entry is removed again and showAddView turns false. Below the cap nothing is removed.
     */
    public void addItem(PhotoImageInfo item, int position) {
        photoList.add(position, item);
        notifyItemInserted(position);
        if (limitCount != 0) {
            if (photoList.size() - 1 == limitCount) {
                photoList.remove(photoList.size() - 1);
                showAddView = false;
                notifyItemRemoved(photoList.size() - 1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * When the cap had been hit, a null entry is appended after the removal and showAddView
     * returns to true.
     */
    public void removeItem(int position) {
        photoList.remove(position);
        notifyItemRemoved(position);

        if (!showAddView) {
            photoList.add(null);
            showAddView = true;
            notifyItemInserted(photoList.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_grid_pic, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
    	// Positions below the list size are entries; the one extra position from getItemCount is
    	// the add cell.
    	if(position <= photoList.size() - 1) {
    		// A null entry loads no image, but its cell still gets the delete handler below.
    		if(photoList.get(position) != null) {


    			// Type "0" loads getUrl as a remote image. Any other type, null included, loads
    			// getUriPath. Only that second branch sets a photo click listener; the first clears
    			// one a recycled cell still holds.
    			if (photoList != null && photoList.get(position) != null && photoList.get(position).getType() != null && "0".equals(photoList.get(position).getType())) {//远程图片
					Glide.with(context).load(photoList.get(position).getUrl()).centerCrop().placeholder(R.mipmap.ic_launcher).into(holder.mIvPhoto);
					holder.mIbDelete.setVisibility(View.VISIBLE);
					holder.mIvPhoto.setOnClickListener(null);
				} else {//本地图片
					Glide.with(context).load(photoList.get(position).getUriPath()).centerCrop().placeholder(R.mipmap.ic_launcher).into(holder.mIvPhoto);
					holder.mIbDelete.setVisibility(View.VISIBLE);
					holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (photoListener != null) {
								photoListener.onPhotoClickListener(v, position);
							}
						}
					});
				}



    		}

    		// The handler keeps the position from bind time, which holds only until entries shift
    		// and the cell is rebound.
    		holder.mIbDelete.setOnClickListener(new View.OnClickListener() {
    	        @Override
    	        public void onClick(View v) {
    	        	if(deleteListener != null) {
    	        		deleteListener.onDeleteClickListener(v, position);
    	        	}
    	                             
    	        }
    	    });
    		
    	}else {
			// The add image is hidden once the grid is full for its type: one entry under showType
			// 1, eight under showType 2. Setting VISIBLE in every other case restores a cell
			// hidden earlier.
			if (showType == 1 && photoList.size() != 0 && photoList.size() == 1){
				holder.mIvPhoto.setVisibility(View.GONE);
			}else if (showType == 2 && photoList.size() != 0 && photoList.size() == 8){
				holder.mIvPhoto.setVisibility(View.GONE);
			}else {
				holder.mIvPhoto.setVisibility(View.VISIBLE);
			}
    		Glide.with(context).load(R.drawable.bg_add_img).fitCenter().into(holder.mIvPhoto);
    		holder.mIbDelete.setVisibility(View.GONE);
    		holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
    	        @Override
    	        public void onClick(View v) {
    	        	if(addListener != null) {
    	        		addListener.onAddClickListener(v, position);
    	        	}
    	                             
    	        }
    	    });
    	}
    }

    @Override
    public int getItemCount() {
        // One extra cell for the add button; no cells at all while photoList is null.
        return photoList != null ? photoList.size() + 1 : 0;
    }

    private int getSlelctSize() {
        return mSelectList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as view type gives every position its own recycling pool, so a holder
        // is reused only for the same position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvPhoto;
        public ImageButton mIbDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public interface IOnAddClickListener {
		public void onAddClickListener(View v, int position);
	}
    public interface IOnPhotoClickListener {
		public void onPhotoClickListener(View v, int position);
	}
    public interface IOnDeleteClickListener {
    	public void onDeleteClickListener(View v, int position);
    }
}
