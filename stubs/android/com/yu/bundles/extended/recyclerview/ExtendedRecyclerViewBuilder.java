// Stand-in for the extended tree RecyclerView (com.yu.bundles.extended.recyclerview), which no
// registry here serves: puts the tree on a RecyclerView.
package com.yu.bundles.extended.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class ExtendedRecyclerViewBuilder {
    private final RecyclerView recyclerView;
    private ArrayList<ExtendedNode> nodes = new ArrayList<>();
    private ExtendedHolderFactory factory;

    private ExtendedRecyclerViewBuilder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static ExtendedRecyclerViewBuilder build(RecyclerView recyclerView) {
        return new ExtendedRecyclerViewBuilder(recyclerView);
    }

    public ExtendedRecyclerViewBuilder init(ArrayList<ExtendedNode> nodes, ExtendedHolderFactory factory) {
        this.nodes = nodes;
        this.factory = factory;
        return this;
    }

    /** The app turns it on: a click on a row expands or folds it. */
    public ExtendedRecyclerViewBuilder setEnableExtended(boolean enable) {
        return this;
    }

    public ExtendedRecyclerViewHelper complete() {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
        ExtendedRecyclerViewHelper helper = new ExtendedRecyclerViewHelper(nodes, factory);
        recyclerView.setAdapter(helper.adapter);
        return helper;
    }
}
