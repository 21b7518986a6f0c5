/*
 * Shows evidence records as numbered cards. Each card has four detail texts, a remarks text and a
 * three-column image grid backed by its own SimpleQureAdapter. Rows arrive through
 * notifyDataSetChanged(List). A tap on a grid image is forwarded to the registered
 * IOnClickListener along with the card position, the image URL and the image index.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class EvidenceDetailAdapter extends RecyclerView.Adapter<EvidenceDetailAdapter.ViewHolder> {

    public List<Map<String, Object>> dataList = null;
    IOnClickListener clickListener;
    Context context;

    public EvidenceDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null resets to an empty list, and anything else is added after the rows already held, so
     * loading the same list twice shows each card twice.
     */
    public void notifyDataSetChanged(List<Map<String, Object>> m) {
        if(m==null){
            dataList= new LinkedList<>();
        }else{
            if(dataList==null){
                dataList= new LinkedList<>();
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
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_evidence_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Map<String, Object> map = dataList.get(position);
        holder.itemView.setTag(map);
        // Concatenating with an empty string displays a missing key as the text null. Only remarks
        // is checked first, so that a missing remark shows as empty.
        holder.mTvContent1.setText(""+map.get("reason"));//原因类型
        holder.mTvContent2.setText(""+map.get("jieduan"));//结点
        holder.mTvContent3.setText(""+map.get("getdate"));//获取时间
        holder.mTvContent4.setText(""+map.get("memo"));//备注

        if(map.get("remarks")!=null){
            holder.mTvContent5.setText(""+map.get("remarks"));
        }else{
            holder.mTvContent5.setText("");
        }

        // Cards are numbered from 1, so position 0 is titled 证据 1.
        holder.mtvTitle.setText("证据 "+(position+1));
        // A new image adapter and a new grid layout manager are created on every bind, so a
        // recycled card shows this card's images and not the previous ones.
        SimpleQureAdapter img_adapter = new SimpleQureAdapter(context);
        holder.mRe_view.setLayoutManager(new GridLayoutManager(context, 3));
        // A recycled card already has its spacing.
        if (holder.mRe_view.getItemDecorationCount() == 0) {
            holder.mRe_view.addItemDecoration(new GridSpacingItemDecoration(3, 10, false));
        }
        holder.mRe_view.setAdapter(img_adapter);
        // The imgSrcList value is cast to ArrayList<String>, and any other stored type throws
        // ClassCastException here. A missing value is passed on as null.
        img_adapter.notifyDataSetChanged((ArrayList<String>)map.get("imgSrcList") );//图片
        img_adapter.setItemClickListener(new SimpleQureAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View v, int index, String url) {
                if(clickListener!=null){
                    // Reports the card position, the image's URL and the image's index within the
                    // grid.
                    clickListener.onMyClick(position,url,index);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_top_tilte)
        TextView mtvTitle;
        @BindView(R.id.re_view_1)
        RecyclerView mRe_view;
        @BindView(R.id.tv_content_1)
        TextView mTvContent1;
        @BindView(R.id.tv_content_2)
        TextView mTvContent2;
        @BindView(R.id.tv_content_3)
        TextView mTvContent3;
        @BindView(R.id.tv_content_4)
        TextView mTvContent4;
        @BindView(R.id.tv_content_5)
        TextView mTvContent5;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnClickListener {
        void onMyClick(int position,String url ,int imgindex);
    }
}
