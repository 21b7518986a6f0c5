/*
 * Shows a list of string maps as rows of the adapter_yongyin_sp layout, each row showing a name, a
 * nature, the proposer with the apply date, and a style. Callers feed data through
 * notifyDataSetChanged(List), which appends to the held list, and drop rows with removeList.
 * onBindViewHolder copies the map at each position into the ViewHolder's annotated TextViews and,
 * when a listener is set, routes row taps to it with that position.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class YongyinspAdapter extends RecyclerView.Adapter<YongyinspAdapter.ViewHolder> {

    /**
     * Stays null until the first notifyDataSetChanged(List) call; getItemCount treats null as no
     * rows, but removeList needs it set.
     */
    public List<Map<String,String>> dataList = null;

    /**
     * The position must lie in 0..size-1 or List.remove throws. Both the single removal and a full
     * refresh are signalled to the RecyclerView.
     */
    public void removeList(int position) {
        dataList.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    /**
     * A null argument resets to a new empty list. Otherwise items are appended to what is held, so
     * passing [a, b] after [c] shows c, a, b; to replace the contents, pass null first and then
     * the new list.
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
    public YongyinspAdapter(Context context) {
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_yy_name)      TextView mTvYYName;
        @BindView(R.id.tv_yy_1)      TextView mTvYYReson;
        @BindView(R.id.tv_yy_2)      TextView mTvYYNameOrime;
        @BindView(R.id.tv_yy_right)      TextView mTvRight;
        @BindView(R.id.tv_yy_left)      TextView mTvLeft;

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
                .inflate(R.layout.adapter_yongyin_sp, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Keys missing from the map give null; setText shows that as empty, but the concatenation
        // below turns it into text: proposer "A" with no applyDate shows "A|null".
        Map<String, String> map = dataList.get(position);
        // The tag is the whole data list, not this row's map.
        holder.itemView.setTag(dataList);
        holder.mTvYYName.setText(map.get("styleName"));
        holder.mTvYYReson.setText(map.get("cnature"));
        holder.mTvYYNameOrime.setText(map.get("proposer")+"|"+map.get("applyDate"));
        holder.mTvLeft.setText(map.get("style"));
        // Only a registered listener takes the row's taps; otherwise the list's own item click stays.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time; a new listener object replaces
                    // the previous one on every bind.
                    clickListener.onMyClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
