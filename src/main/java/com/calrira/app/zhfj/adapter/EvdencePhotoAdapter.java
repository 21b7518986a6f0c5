/*
 * Drives a photo grid in one of two modes chosen by showType. Under showType 1 every cell is an
 * entry loaded from its remote URL. Under showType 2 getItemCount adds a final add cell, and
 * entries load from their local path. Entry cells show their number in a badge and send clicks,
 * with the position captured at bind time, to the photo and delete listeners; the add cell goes to
 * the add listener. photoList must be set before the insert and remove methods run.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.PhotoImageInfo;
import com.calrira.app.zhfj.utill.CommonTools;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * 证据管理详情是的调查面的排列
 */
public class EvdencePhotoAdapter extends RecyclerView.Adapter<EvdencePhotoAdapter.ViewHolder> {
	Context context;
    public ArrayList<PhotoImageInfo> photoList;
    /**
     * Zero means addItem applies no cap.
     */
    int limitCount = 0;
    /**
     * Records whether addItem trimmed the list at the cap, so removeItem knows to append a null
     * entry back.
     */
    boolean showAddView = true;
    int width;
    int height;
    private int showType;//显示类型 1：固定为不定数量 2： 最后一张为添加按钮
    IOnAddClickListener addListener;
    IOnPhotoClickListener photoListener;
    IOnDeleteClickListener deleteListener;
    public LinkedList<PhotoImageInfo> mSelectList;
    public EvdencePhotoAdapter(Context context, IOnAddClickListener addListener, IOnPhotoClickListener photoListener, IOnDeleteClickListener deleteListener) {
        this.context = context;
        this.addListener = addListener;
        this.photoListener = photoListener;
        this.deleteListener = deleteListener;
        // A 1080-pixel screen gives (1080 - 60) / 4 = 255, and height takes the same value.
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
	 * Inserts without a cap check and animates only that insertion.
	 */
	public void addData(int position, PhotoImageInfo info) {
        photoList.add(position, info);
        notifyItemInserted(position);
    }

    /**
     * Null empties the list; otherwise the entries are appended, never replacing the current ones,
     * and the grid is redrawn.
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
     * With limitCount 5, a sixth entry makes 6 - 1 equal 5, so the last entry is removed again and
     * showAddView turns false. The closing full refresh then rebinds every cell.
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
     * When addItem had trimmed at the cap, a null entry is appended after the removal and
     * showAddView returns to true. The full refresh then rebinds every cell with its new position.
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
                .inflate(R.layout.list_item_evdence_grid_pic, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
    	// In this mode getItemCount equals the list size, so every position is an entry.
    	if (showType == 1){
    		Glide.with(context).load(photoList.get(position).getUrl()).centerCrop().placeholder(R.mipmap.ic_launcher).into(holder.mIvPhoto);
    		holder.mIbDelete.setVisibility(View.VISIBLE);
			holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (photoListener != null) {
						photoListener.onPhotoClickListener(v, position);
					}
				}
			});
			holder.mIbDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(deleteListener != null) {
						deleteListener.onDeleteClickListener(v, position);
					}

				}
			});
			// The badge is grey and empty for the number "-1", and blue showing the number for any
			// other value.
			if("-1".equals(photoList.get(position).getNum())){
				holder.mIbDelete.setBackgroundResource(R.drawable.oval_gray);
				holder.mIbDelete.setText("");
			}else{
				holder.mIbDelete.setBackgroundResource(R.drawable.oval_blue);
				if(photoList.get(position).getNum().equals("-1")){
					holder.mIbDelete.setText("");
				}else{
					holder.mIbDelete.setText(photoList.get(position).getNum());
				}
			}
		}else {
    		// Every showType other than 1 comes here. The add cell branch below is reached only
    		// under showType 2, the one mode whose item count exceeds the list size.
    		if(position <= photoList.size() - 1) {
				if(photoList.get(position) != null) {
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

					holder.mIbDelete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(deleteListener != null) {
								deleteListener.onDeleteClickListener(v, position);
							}

						}
					});
				}
				if("-1".equals(photoList.get(position).getNum())){
					holder.mIbDelete.setBackgroundResource(R.drawable.oval_gray);
					holder.mIbDelete.setText("");
				}else{
					holder.mIbDelete.setBackgroundResource(R.drawable.oval_blue);
					if(photoList.get(position).getNum().equals("-1")){
						holder.mIbDelete.setText("");
					}else{
						holder.mIbDelete.setText(photoList.get(position).getNum());
					}
				}
			}else {
    			//添加图标
				Glide.with(context).load(R.drawable.bg_add_img).fitCenter().into(holder.mIvPhoto);
				// The add cell has no badge, and its image click goes to the add listener.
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
    }

    @Override
    public int getItemCount() {
    	// Only showType 2 counts the extra add cell; any other value counts just the entries, and
    	// a null list gives no cells.
    	if(showType == 2) {
    		return photoList != null ? photoList.size() + 1 : 0;
    	}else {
    		return photoList != null ? photoList.size() : 0;
    	}
        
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
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    /**
     * ButterKnife.bind fills mIvPhoto and the TextView badge mIbDelete from the cell layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mIvPhoto;
        public TextView mIbDelete;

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
