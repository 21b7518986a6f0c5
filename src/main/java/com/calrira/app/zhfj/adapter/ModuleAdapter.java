/*
 * Shows ToolItemBean tiles in a RecyclerView: each tile gets an image loaded from its value, its
 * code as the name and a badge chosen by its type. Rows arrive through notifyDataSetChanged(List),
 * which appends, and an IOnItemClickListener set by the caller hears each click. After reporting a
 * click, the handler may edit the shared dataList in place, removing type "1" tiles and turning
 * type "3" tiles into type "2". Both binding and clicks index dataList with the position captured
 * at bind time.
 */
package com.calrira.app.zhfj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.MyApplication;
import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.bean.ToolItemBean;
import com.calrira.app.zhfj.utill.BitmapAsset;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ViewHolder> {
    /**
     * Null until the first notifyDataSetChanged(List); getItemCount returns 0 while it is null.
     */
    public List<ToolItemBean> dataList = null;
    IOnItemClickListener itemClickListener;
    Context context;

    public ModuleAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataSetChanged(List<ToolItemBean> dataList) {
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

    public void setItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ModuleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_module, parent,false);
        return new ModuleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ModuleAdapter.ViewHolder viewHolder, final int position) {
        final ToolItemBean data = dataList.get(position);
        // The tag carries the bean, so the click handler hands the listener the same object bound
        // here.
        viewHolder.itemView.setTag(data);
        BitmapAsset.loadImage(context, data.getValue(), viewHolder.image, R.mipmap.ic_launcher, R.mipmap.ic_launcher);

        viewHolder.tvName.setText(data.getCode());
        // A type other than "1", "2" or "3" sets no badge, so the image view keeps whatever it
        // showed before.
        switch (data.getType()){
            case "1":
                viewHolder.imageType.setImageResource(R.drawable.module_delete);
                break;
            case "2":
                viewHolder.imageType.setImageResource(R.drawable.module_selected);
                break;
            case "3":
                viewHolder.imageType.setImageResource(R.drawable.module_add);
                break;
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.v("result",position + "oooooo" +  dataList.get(position).getCode());

                if (itemClickListener != null) {
                    // The listener is told first, so it sees the tile with its old type at its old
                    // position.
                    itemClickListener.onItemClick(view, (ToolItemBean) (viewHolder.itemView.getTag()), position);
                    // Removing and adding happen unless the user's isShow is "1" and the tile's
                    // code is "用印审批" (the rule of ModuleModifyActivity's listener).
                    if (!("1".equals(MyApplication.sApp.getUserInfo().getIsShow()) && "用印审批".equals(dataList.get(position).getCode()))){
                        switch (data.getType()){
                            case "1":
                                //执行删除操作
                                dataList.remove(position);
                                notifyItemRemoved(position);
                                // The full refresh after the removal rebinds the remaining rows,
                                // so their click handlers capture their new positions.
                                notifyDataSetChanged();
                                break;
                            case "2":
                                break;
                            case "3":
                                //常用设置操作
                                data.setType("2");
                                dataList.set(position,data);
                                notifyItemChanged(position);
                                break;
                        }
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (null != dataList) {
            return dataList.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.image_type)
        public ImageView imageType;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }

    }

    public interface IOnItemClickListener {
        void onItemClick(View view, ToolItemBean info, int position);
    }

}
