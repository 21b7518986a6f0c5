/*
 * Shows a list of string maps as RecyclerView rows, each with four texts and an image whose
 * background is grey or red. Data arrives only through notifyDataSetChanged(List), which appends
 * to the held list. onBindViewHolder copies fixed keys of each map into the row and stores the map
 * as the row view's tag. The click handler set in onCreateViewHolder reads that tag back and hands
 * the map to the registered listener.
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

public class EasyProgramListAdapter extends RecyclerView.Adapter<EasyProgramListAdapter.ViewHolder> {
    Context context;
    /**
     * Stays null until the first notifyDataSetChanged(List); getItemCount reports 0 meanwhile.
     */
    public List<Map<String,String>> dataList = null;
    
    public EasyProgramListAdapter(Context context) {
    	this.context = context;
    }
    
    /**
     * Appends rather than replaces: a call with two maps, then one with a single map, leaves three
     * rows. Passing null drops every row. In both cases the whole list is redrawn.
     */
    public void notifyDataSetChanged(List<Map<String, String>> list) {
        if (null == list) {
            this.dataList = new LinkedList<Map<String,String>>();
        } else {
        	if(null == this.dataList) {
        		this.dataList = new LinkedList<Map<String,String>>();
        	}
        	this.dataList.addAll(list);
        }
        super.notifyDataSetChanged();
    }
    IOnItemClickListener itemClickListener;
    public void setItemClickListener(IOnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	@Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_easyprogram, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The handler is attached once per created view and takes the map from the view's tag, so
        // a recycled row reports the map it currently shows; clicks are ignored while no listener
        // is set.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if(itemClickListener != null) {
					itemClickListener.onItemClick(v, (Map<String, String>) v.getTag());
				}
            }
        });
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(EasyProgramListAdapter.ViewHolder holder, int position) {
    	Map<String, String> map = dataList.get(position);
    	holder.itemView.setTag(map);
    	holder.tvName.setText(map.get("pareshed"));
    	holder.tvNumber.setText(map.get("style"));
    	holder.tvContent.setText(map.get("casenature"));
    	// A null "undSig" is shown as an empty string, followed by two spaces and the "chuDate"
    	// value.
    	holder.tvNameDate.setText((map.get("undSig") == null ? "" : map.get("undSig")) + "  " + map.get("chuDate"));
    	// Only the exact value 不警告 gives the grey background; any other value, null included,
    	// gives the red one.
    	if("不警告".equals(map.get("demoArea"))) {
    		holder.mImgViewW.setBackgroundResource(R.drawable.bg_warnning_gray);
    	}else {
    		holder.mImgViewW.setBackgroundResource(R.drawable.bg_warnning_red);
    	}
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvNumber;
        TextView tvContent;
        TextView tvNameDate;
    	ImageView mImgViewW;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }
    
    public interface IOnItemClickListener {
		void onItemClick(View v, Map<String, String> map);
	}
}
