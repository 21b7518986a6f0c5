/*
 * Keeps records as string maps for RecyclerView rows inflated from list_item_condification.
 * onCreateViewHolder attaches one click listener per row view. onBindViewHolder stores the current
 * map as the view tag. At click time the listener reads the map back from the tag and passes it to
 * the registered IOnItemClickListener.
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

import com.calrira.app.zhfj.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 采用RecyclerView
 */

public class CondificationListadapter extends RecyclerView.Adapter<CondificationListadapter.ViewHolder> {
        Context context;
/**
 * This stays null until notifyDataSetChanged(List) is first called, and getItemCount counts it as
 * empty while it is null.
 */
public List<Map<String, String>> dataList = null;

public CondificationListadapter(Context context) {
        this.context = context;
        }

/**
 * A null argument clears the rows. A non-null one is added after the existing rows, followed by a
 * full refresh.
 */
public void notifyDataSetChanged(List<Map<String, String>> dataList) {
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

        IOnItemClickListener itemClickListener;
public void setItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        }

public static class ViewHolder extends RecyclerView.ViewHolder {
    ImageView image;
    TextView tvName;
    TextView tvSubname;
    TextView tvContent;

    public ViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        AutoUtils.autoSize(view);
    }
}

public interface IOnItemClickListener {
    void onItemClick(View view, Map<String, String> map);
}


@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.list_item_condification, parent, false);
final CondificationListadapter.ViewHolder viewHolder = new ViewHolder(v);
        // One listener per holder is enough because it reads the tag when clicked instead of
        // capturing a position, so it follows the holder through recycling.
        v.setOnClickListener(new View.OnClickListener() {

@Override
public void onClick(View v) {
        if (itemClickListener != null) {
        itemClickListener.onItemClick(v, (Map<String, String>) v.getTag());
        }
        }
        });
        return viewHolder;
        }

@Override
public void onBindViewHolder(final ViewHolder holder, final int position) {
        Map<String, String> m = dataList.get(position);
        // onItemClick receives this tag, so it has to be refreshed on every bind.
        holder.itemView.setTag(m);

        }

@Override
public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
        }
}
