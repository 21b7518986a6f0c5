/*
 * Backs a RecyclerView with one row of the adapter_zlgz layout per map in the held list. Data
 * arrives through notifyDataSetChanged(List), which appends to the held list. onBindViewHolder
 * gives each row only the whole list as its tag, so the map contents decide the row count but set
 * no text.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ZlgzAdapter extends RecyclerView.Adapter<ZlgzAdapter.ViewHolder> {

    /**
     * Null until the first notifyDataSetChanged(List); getItemCount counts null as no rows.
     */
    public List<Map<String,String>> dataList = null;

    /**
     * Null resets the held list to empty; otherwise the maps are appended, so calling with two
     * maps after one leaves three rows.
     */
    public void notifyDataSetChanged(List<Map<String,String>> dataList) {
        if (dataList == null) {
            this.dataList = new LinkedList<>();
        } else {
            if (this.dataList == null) {
                this.dataList = new LinkedList<>();
            }

            this.dataList.addAll(dataList);
        }
        super.notifyDataSetChanged();
    }

    Context context;
    public ZlgzAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds no bound fields; the row still goes through ButterKnife binding and AutoUtils.autoSize
     * when created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    IOnClickListener clickListener;

    public void setOnClickListener(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface IOnClickListener {
        void onMyClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_zlgz, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(dataList);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size alone; the map contents play no part in it.
        return dataList == null ? 0 : dataList.size();
    }
}
