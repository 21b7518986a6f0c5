package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Adapts a list of strings for a RecyclerView that can choose between two row kinds by view type:
 * a text row and a photo row. notifyDataSetChanged(List) clears the data on null and otherwise
 * appends to it. getItemViewType picks the row kind, onCreateViewHolder inflates the layout for
 * that kind, and onBindViewHolder casts the holder by the same kind.
 */
public class EvidenceDetailItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type codes are shared by getItemViewType and by the switches in
     * onCreateViewHolder and onBindViewHolder, so the two values must stay different.
     */
    private final int IMAGE_VIEW = 1;
    private final int ITEM_VIEW = 2;
    public List<String> dataList = null;
    IOnClickListener clickListener;
    Context context;

    public EvidenceDetailItemAdapter(Context context) {
        this.context = context;
    }

    public void notifyDataSetChanged(List<String> m) {
        if (m == null) {
            dataList = new LinkedList<>();
        } else {
            if (dataList == null) {
                dataList = new LinkedList<>();
            }
            dataList.addAll(m);
        }
        super.notifyDataSetChanged();
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case IMAGE_VIEW:
                // Inflating with a null parent gives the row root no layout parameters from the
                // RecyclerView, so the list supplies its own default ones when the row is added.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_evidence_detail_img, null);
                viewHolder = new ViewHolderImage(view);
                break;
            case ITEM_VIEW:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_evidence_detail_item, null);
                viewHolder = new ViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Every row is tagged with the whole dataList, not with its own string.
        holder.itemView.setTag(dataList);
        // The type read here must match the one used when the holder was created, otherwise the
        // cast below fails.
        int itemViewType = getItemViewType(position);

        switch (itemViewType) {
            case ITEM_VIEW:
                ViewHolder viewHolder = ((ViewHolder) holder);
                break;
            case IMAGE_VIEW:
                ViewHolderImage viewHolderImg = ((ViewHolderImage) holder);
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns ITEM_VIEW for every position, so onCreateViewHolder takes the text-row branch
        // for all rows.
        return ITEM_VIEW;
    }

    public interface IOnClickListener {
        void onMyClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_content)
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public static class ViewHolderImage extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView mImgview;

        public ViewHolderImage(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}
