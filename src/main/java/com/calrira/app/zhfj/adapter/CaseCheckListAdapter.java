/*
 * ListView adapter that draws each map's "content" text with a checkbox image, ticked only for the
 * row equal to select. getView reuses a row view together with its holder through the view tag.
 * Each bind installs a click listener that passes the row position on. The adapter never changes
 * select itself, so a tap shows no tick until the caller calls setSelect and redraws.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;
import java.util.Map;

/**
 * Single-choice list of the "content" texts of the given maps. A row tap is reported to the
 * listener; the caller marks the row with setSelect and redraws.
 */
public class CaseCheckListAdapter extends BaseAdapter {

    Context context;
    /**
     * Kept by reference, so changes to the caller's list appear on the next redraw; a null list
     * shows no rows.
     */
    List<Map<String, String>> list;
    /** Position shown as checked; -1 means none. */
    int select = -1;
    onItemCheckedListener listener;

    public CaseCheckListAdapter(Context context, List<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Stores the value only and requests no redraw; any value that matches no row, such as -1,
     * leaves every box unticked.
     */
    public void setSelect(int select) {
        this.select = select;
    }

    public void setOnItemCheckedListener(onItemCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so the views are looked up once
        // per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adp_check_text, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvText.setText(list.get(position).get("content"));
        // Set on every bind, because a recycled view still shows the image of the row it displayed
        // before.
        holder.mImgCheck.setImageResource(position == select
                ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
        // Replaced on every bind so a recycled view reports its current position rather than an
        // old one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.onClicked(position);
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.item_tv_check_text)
        TextView mTvText;
        @BindView(R.id.item_img_check)
        ImageView mImgCheck;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }
    }

    public interface onItemCheckedListener {
        void onClicked(int position);
    }
}
