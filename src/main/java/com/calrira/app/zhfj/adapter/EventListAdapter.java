/*
 * Shows event records as RecyclerView rows, where each record is a map of string keys to values; a
 * row has text fields, a round picture, an urgency icon and two action buttons. Callers load rows
 * through notifyDataSetChanged(List), choose a list type with setmFlag, and register an
 * IOnClickListener that learns which row's left or right button was tapped. For each position,
 * onBindViewHolder reads the map held in dataList, and sets button text and visibility from the
 * row's permission values combined with mFlag.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.utill.BitmapAsset;
import com.calrira.app.zhfj.utill.CommonTools;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.ViewHolder> {

    /**
     * Null until the first notifyDataSetChanged(List) call, and getItemCount reports 0 while it is
     * null.
     */
    public List<Map<String, Object>> dataList = null;
    IOnClickListener clickListener;
    Context context;

    /**
     * 列表类型，决定左右按钮的文字和显示（0~4）
     */
    private int mFlag = 0;

    public EventListAdapter(Context context) {
        this.context = context;
    }

    public int getmFlag() {
        return mFlag;
    }

    /**
     * Only rows bound after this call pick up the new flag; rows already on screen keep their
     * buttons until they are rebound.
     */
    public void setmFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    /**
     * A null argument clears the rows by putting an empty list in place. A non-null list is added
     * after the rows already held rather than replacing them, so 10 held rows plus a call with 5
     * gives 15. In both cases every visible row is redrawn.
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

    /**
     * dataList must be non-null and p must be in range, otherwise the list throws. The removal
     * notice is followed by the base class's no-argument full refresh, not the list overload
     * above.
     */
    public void removeList(int p) {
        dataList.remove(p);
        this.notifyItemRemoved(p);
        notifyDataSetChanged();
    }

    public void setOnClickListener(IOnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_event, parent, false);
        EventListAdapter.ViewHolder viewHolder = new EventListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final EventListAdapter.ViewHolder holder, final int position) {
        final Map<String, Object> map = dataList.get(position);
        // Tagging the item view with its map lets code that holds only the view reach the record
        // behind it.
        holder.itemView.setTag(map);

        holder.mTvName.setText(CommonTools.strInfo(map.get("handName")));
        holder.mTvMs.setText(CommonTools.strInfo(map.get("illegalfacts")));
        holder.mTvCode.setText(CommonTools.strInfo(map.get("ajNo")));
        holder.mTvTime.setText(CommonTools.strInfo(map.get("registDate")));
        holder.mTvDepart.setText(CommonTools.strInfo(map.get("departName")));

        // picUrl goes through strInfo like the text fields, and bg_dafult is given for both
        // drawable arguments.
        BitmapAsset.loadCircleImage(context, CommonTools.strInfo(map.get("picUrl")), holder.mImgEvent, R.drawable.bg_dafult, R.drawable.bg_dafult);

        // Visibility is reset before the switch because holders are reused. A record whose urgency
        // matches no case hides the icon, and without this reset the next record shown in that
        // holder would also stay hidden.
        holder.mImgDuger.setVisibility(View.VISIBLE);
        holder.mTvStaus.setText(CommonTools.strInfo(map.get("statusName")));

        // Each of the four listed urgencyDegree labels selects bg_duger_1 to bg_duger_4 in the
        // order written, and any other value hides the icon.
        switch (CommonTools.strInfo(map.get("urgencyDegree"))) {
            case "轻微":
                holder.mImgDuger.setImageResource(R.drawable.bg_duger_1);
                break;
            case "一般":
                holder.mImgDuger.setImageResource(R.drawable.bg_duger_2);
                break;
            case "严重":
                holder.mImgDuger.setImageResource(R.drawable.bg_duger_3);
                break;
            case "紧急":
                holder.mImgDuger.setImageResource(R.drawable.bg_duger_4);
                break;
            default:
                holder.mImgDuger.setVisibility(View.GONE);
                break;
        }
        // These are the defaults before the mFlag switch: the right button is shown, and the left
        // button gets the delete label and is shown only when canDel is "1". Each case then
        // overrides part of this.
        holder.mBtnRight.setVisibility(View.VISIBLE);
        holder.mBtnLeft.setText("删除");
        if ("1".equals(CommonTools.strInfo(map.get("canDel")))) {
            holder.mBtnLeft.setVisibility(View.VISIBLE);
        } else {
            holder.mBtnLeft.setVisibility(View.GONE);
        }
        switch (mFlag) {
            case 0:
                // For flag 0 the left button is shown whatever canDel holds, and canEdit decides
                // the right button.
                holder.mBtnLeft.setVisibility(View.VISIBLE);
                holder.mBtnRight.setText("编辑");
                if ("1".equals(CommonTools.strInfo(map.get("canEdit")))) {
                    holder.mBtnRight.setVisibility(View.VISIBLE);
                } else {
                    holder.mBtnRight.setVisibility(View.GONE);
                }
                break;
            case 1:
                holder.mBtnRight.setText("派遣");
                if ("1".equals(CommonTools.strInfo(map.get("canSend")))) {
                    holder.mBtnRight.setVisibility(View.VISIBLE);
                } else {
                    holder.mBtnRight.setVisibility(View.GONE);
                }
                break;
            case 2:
                holder.mBtnRight.setText("反馈");
                if ("1".equals(CommonTools.strInfo(map.get("canFeed")))) {
                    holder.mBtnRight.setVisibility(View.VISIBLE);
                } else {
                    holder.mBtnRight.setVisibility(View.GONE);
                }
                break;
            case 3:
                // Flag 3 relabels both buttons, and canEnd shows or hides both together,
                // overriding the canDel result.
                holder.mBtnLeft.setText("结案");
                holder.mBtnRight.setText("转批");
                if ("1".equals(CommonTools.strInfo(map.get("canEnd")))) {
                    holder.mBtnRight.setVisibility(View.VISIBLE);
                    holder.mBtnLeft.setVisibility(View.VISIBLE);
                } else {
                    holder.mBtnRight.setVisibility(View.GONE);
                    holder.mBtnLeft.setVisibility(View.GONE);
                }
                break;
            case 4:
                // Flag 4 hides both buttons. A flag value outside 0 to 4 keeps the defaults set
                // above.
                holder.mBtnRight.setVisibility(View.GONE);
                holder.mBtnLeft.setVisibility(View.GONE);
                break;
        }
        // Listeners are replaced on every bind, and each one reports the position this holder was
        // bound with. With no listener registered, a tap does nothing.
        holder.mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onLeftClick(position);
                }
            }
        });
        holder.mBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onRightClick(position);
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
        @BindView(R.id.tv_per_name)
        TextView mTvName;//姓名
        @BindView(R.id.tv_re_name)
        TextView mTvCode;//编码
        @BindView(R.id.tv_case_status)
        TextView mTvStaus;//状态
        @BindView(R.id.tv_re_ms)
        TextView mTvMs;//描述
        @BindView(R.id.tv_event_time)
        TextView mTvTime;//时间
        @BindView(R.id.tv_depart)
        TextView mTvDepart;//部门
        @BindView(R.id.btn_event_left)
        Button mBtnLeft;
        @BindView(R.id.btn_event_right)
        Button mBtnRight;
        @BindView(R.id.img_event)
        ImageView mImgEvent;
        @BindView(R.id.img_duger)
        ImageView mImgDuger;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnClickListener {
        void onLeftClick(int position);

        void onRightClick(int position);
    }
}
