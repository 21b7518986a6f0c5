/*
 * Feeds an ExpandableListView from two parallel lists: groupArray holds one map per group, and
 * childArray holds that group's child maps at the same index. The setters replace either list
 * wholesale and do not refresh the list, so a caller sets both in step and then notifies. Group
 * and child rows share one layout and one ViewHolder, which holder() keeps in the row view's tag.
 * The two get*View methods differ only in the left padding and the arrow state.
 */
package com.calrira.app.zhfj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.app.zhfj.R;
import com.calrira.app.zhfj.utill.CommonTools;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The law category tree of the drawer: groups and their children, each a map whose "name" is
 * shown. A group with children shows an open/closed arrow; children are indented.
 */
public class LawTreeAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Each group index i needs an entry i in childArray, because getChildrenCount and getGroupView
     * read it for every group; a shorter childArray throws IndexOutOfBoundsException.
     */
    ArrayList<Map<String, Object>> groupArray = new ArrayList<>();
    List<List<Map<String, Object>>> childArray = new ArrayList<>();

    public LawTreeAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<Map<String, Object>> getGroupArray() {
        return groupArray;
    }

    /**
     * Keeps the given list itself rather than a copy; nothing is redrawn until the caller calls
     * notifyDataSetChanged.
     */
    public void setGroupArray(ArrayList<Map<String, Object>> groupArray) {
        this.groupArray = groupArray;
    }

    public List<List<Map<String, Object>>> getChildArray() {
        return childArray;
    }

    public void setChildArray(List<List<Map<String, Object>>> childArray) {
        this.childArray = childArray;
    }

    @Override
    public int getGroupCount() {
        return groupArray.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childArray.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupArray.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childArray.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions, so the first child of every group is 0 and ids change when the data
     * changes; hasStableIds reports false to match.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = holder(convertView, parent);
        holder.mTvName.setText(CommonTools.strInfo(groupArray.get(groupPosition).get("name")));
        // Groups sit flush left, while children get a 40 px left indent; since both levels use the
        // same layout, the padding is what tells them apart.
        holder.mTvName.setPadding(0, 0, 0, 0);
        // A group with no children gets INVISIBLE, which keeps the arrow's space in the row so
        // names line up with groups that have one.
        if (getChildrenCount(groupPosition) == 0) {
            holder.mImgArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.mImgArrow.setVisibility(View.VISIBLE);
            // An open group shows the up arrow and a closed one the down arrow; for example, an
            // expanded group with 3 children gets arrow_up_blue.
            holder.mImgArrow.setImageResource(isExpanded ? R.drawable.arrow_up_blue : R.drawable.arrow_down_blue);
        }
        return holder.view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder = holder(convertView, parent);
        holder.mTvName.setText(CommonTools.strInfo(childArray.get(groupPosition).get(childPosition).get("name")));
        holder.mTvName.setPadding(40, 0, 0, 0);
        // Children have no level below them, so the arrow is hidden on every child bind, including
        // when a reused row had it visible.
        holder.mImgArrow.setVisibility(View.INVISIBLE);
        return holder.view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable, or the list's child click listener never fires.
        return true;
    }

    /**
     * Inflates item_adp_law_tree only when the list offers no view to reuse, and stores a new
     * ViewHolder in its tag; a reused view already carries one, so the cast returns it without a
     * second view lookup.
     */
    private ViewHolder holder(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adp_law_tree, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        return (ViewHolder) convertView.getTag();
    }

    public static class ViewHolder {
        /**
         * The row itself, which get*View must return after filling the bound children.
         */
        View view;
        @BindView(R.id.item_tv_tree_name)
        TextView mTvName;
        @BindView(R.id.item_img_tree_arrow)
        ImageView mImgArrow;

        public ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
            AutoUtils.autoSize(view);
        }
    }
}
