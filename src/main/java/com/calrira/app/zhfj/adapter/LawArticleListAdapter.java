/*
 * RecyclerView adapter for law article rows, which notifyDataSetChanged(List) appends page by
 * page. Binding builds a SpannableString from the title, colours the first occurrence of serchInfo
 * in it, and fills the code and text views; each value goes through CommonTools.strInfo. A new
 * search text only takes effect on rows bound after it is set.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.utill.CommonTools;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Law article rows (showLegal): "ay" (案由) as the title, "code" below it, and "rdyj" (认定依据)
 * as the text. The search text set by setSerchInfo is
 * shown red in the title. A row tap hands the row's map to the listener.
 */
public class LawArticleListAdapter extends RecyclerView.Adapter<LawArticleListAdapter.ViewHolder> {

    public List<Map<String, String>> dataList = null;
    IOnItemClickListener itemClickListener;
    Context context;
    /**
     * Starts empty, so there is no highlight until setSerchInfo is called; setting null or "" also
     * turns it off.
     */
    String serchInfo = "";

    public LawArticleListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the text only; rows already on screen keep their old highlight until they are
     * rebound.
     */
    public void setSerchInfo(String serchInfo) {
        this.serchInfo = serchInfo;
    }

    public void setItemClickListener(IOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list clears the rows; a non-null one is appended (the next page).
     */
    public void notifyDataSetChanged(List<Map<String, String>> list) {
        // A null list, or the first call, starts a new empty list; for example, a page of 20 then
        // a page of 20 gives 40, and null afterwards gives 0.
        if (list == null || dataList == null) {
            dataList = new LinkedList<>();
        }
        if (list != null) {
            dataList.addAll(list);
        }
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adp_law_article, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Map<String, String> map = dataList.get(position);
        String title = CommonTools.strInfo(map.get("ay"));
        SpannableString span = new SpannableString(title);
        // Only the first match is coloured, and the match is case-sensitive. For example, title
        // "abcab" with search "ab" gives at = 0, so indices 0 to 2 turn red and the second "ab"
        // stays plain.
        int at = TextUtils.isEmpty(serchInfo) ? -1 : title.indexOf(serchInfo);
        if (at >= 0) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at either
            // edge of the match.
            span.setSpan(new ForegroundColorSpan(Color.RED), at, at + serchInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.mTvTitle.setText(span);
        holder.mTvCode.setText(CommonTools.strInfo(map.get("code")));
        holder.mTvContent.setText(CommonTools.strInfo(map.get("rdyj")));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The listener receives the row's own map from dataList, so changes it makes
                    // to that map also change the row.
                    itemClickListener.onItemClick(v, map);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_law_title)
        TextView mTvTitle;
        @BindView(R.id.item_tv_law_code)
        TextView mTvCode;
        @BindView(R.id.item_tv_law_content)
        TextView mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            AutoUtils.autoSize(itemView);
        }
    }

    public interface IOnItemClickListener {
        void onItemClick(View itemView, Map<String, String> data);
    }
}
