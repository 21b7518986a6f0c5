// Stand-in for the extended tree RecyclerView (com.yu.bundles.extended.recyclerview), which no
// registry here serves: keeps the tree, lists the rows that are shown
// (every node whose ancestors are all expanded), expands and folds on click, and deletes.
package com.yu.bundles.extended.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ExtendedRecyclerViewHelper {
    private final ArrayList<ExtendedNode> roots;
    private final ExtendedHolderFactory factory;
    // One entry per shown row: the node, its parent (null at the top) and its depth.
    private final List<ExtendedNode> shown = new ArrayList<>();
    private final List<ExtendedNode> parents = new ArrayList<>();
    private final List<Integer> levels = new ArrayList<>();
    final Adapter adapter = new Adapter();

    ExtendedRecyclerViewHelper(ArrayList<ExtendedNode> roots, ExtendedHolderFactory factory) {
        this.roots = roots;
        this.factory = factory;
        collect();
    }

    /** Deletes the row's node, with its sons. */
    public void usuallyDelete(int position) {
        siblings(parents.get(position)).remove(shown.get(position));
        refresh();
    }

    /**
     * Deletes the row's node, with its sons; then each ancestor at depth topLevel or deeper that
     * is left without sons is deleted too, going up.
     */
    public void recursionDelete(int position, int topLevel) {
        ExtendedNode node = shown.get(position);
        int row = position;
        while (true) {
            ExtendedNode parent = parents.get(row);
            siblings(parent).remove(node);
            if (parent == null || parent.hasSons()) break;
            row = shown.indexOf(parent);
            if (levels.get(row) < topLevel) break;
            node = parent;
        }
        refresh();
    }

    private List<ExtendedNode> siblings(ExtendedNode parent) {
        return parent == null ? roots : parent.getSons();
    }

    private void refresh() {
        collect();
        adapter.notifyDataSetChanged();
    }

    private void collect() {
        shown.clear();
        parents.clear();
        levels.clear();
        collect(roots, null, 0);
    }

    private void collect(List<ExtendedNode> nodes, ExtendedNode parent, int level) {
        for (ExtendedNode node : nodes) {
            shown.add(node);
            parents.add(parent);
            levels.add(level);
            if (node.isExtended) collect(node.getSons(), node, level + 1);
        }
    }

    private void toggle(ExtendedHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        ExtendedNode node = shown.get(position);
        if (!node.hasSons()) return;
        node.isExtended = !node.isExtended;
        refresh();
        if (holder instanceof ExtendedHolder.OnExtendedItemClickListener) {
            ExtendedHolder.OnExtendedItemClickListener l = (ExtendedHolder.OnExtendedItemClickListener) holder;
            if (node.isExtended) l.onExtendedClick();
            else l.onFoldClick();
        }
    }

    class Adapter extends RecyclerView.Adapter<ExtendedHolder> {
        @Override
        public int getItemViewType(int position) {
            return levels.get(position);
        }

        @Override
        public ExtendedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return factory.getHolder(ExtendedRecyclerViewHelper.this, parent, viewType);
        }

        @Override
        public void onBindViewHolder(final ExtendedHolder holder, int position) {
            holder.setData(shown.get(position));
            View clickView = holder.getExtendedClickView();
            (clickView != null ? clickView : holder.itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(holder);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
