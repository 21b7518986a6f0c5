/*
 * Shows a paged list of evidence maps in a RecyclerView. The owner feeds pages through
 * notifyDataSetChanged(list), rows are bound from dataList by position, and taps go to one
 * IOnItemClickListener, which can read the row back from the public dataList by the reported
 * index. Until the first page arrives, dataList is null and the grid is empty.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.utill.BitmapAsset;
import com.calrira.app.zhfj.utill.CommonTools;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Evidence not yet tied to a case, as a picture grid: each row's "picUrl" image with its
 * "reason" (evidence name) below. A tap reports the row position.
 */
public class NoFilingPictureAdapter extends RecyclerView.Adapter<NoFilingPictureAdapter.ViewHolder> {

    /** An ArrayList, since NoFilingCaseActivity passes it on as a Serializable. */
    public List<Map<String, Object>> dataList = null;
    /**
     * Optional; taps are ignored while it is null.
     */
    IOnItemClickListener itemClickListener;
    Context context;

    public NoFilingPictureAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list clears the rows; a non-null one is appended (the next page).
     */
    public void notifyDataSetChanged(List<Map<String, Object>> list) {
        // The list is reset on the first call or when null is passed. For example, calls with 10
        // rows and then 5 rows leave 15; a null call then leaves 0, and a following call with 4
        // rows gives 4.
        if (list == null || dataList == null) {
            dataList = new ArrayList<>();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        // A full refresh, since the added item range is not tracked.
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adp_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Map<String, Object> map = dataList.get(position);
        BitmapAsset.loadImage(context, CommonTools.strInfo(map.get("picUrl")), holder.mImgPicture, R.drawable.bg_dafult, R.drawable.bg_dafult);
        String name = CommonTools.strInfo(map.get("reason"));
        holder.mTvName.setText(name);
        // An empty "reason" collapses the caption with GONE; it is set both ways on every bind
        // because holders are reused for other rows.
        holder.mTvName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        // position is fixed when the row is bound, so the reported index is the one from that bind
        // until the grid is refreshed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // dataList is null before the first page, and that is reported as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img_picture)
        ImageView mImgPicture;
        @BindView(R.id.item_tv_picture_name)
        TextView mTvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View view, int position);
    }
}
