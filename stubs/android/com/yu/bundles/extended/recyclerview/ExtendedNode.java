// Stand-in for the extended tree RecyclerView (com.yu.bundles.extended.recyclerview), which no
// registry here serves: one node of the tree: its data, its sons and whether it is expanded.
package com.yu.bundles.extended.recyclerview;

import java.util.ArrayList;

public class ExtendedNode<T> {
    public T data;
    public boolean isExtended;
    private final ArrayList<ExtendedNode> sons = new ArrayList<>();

    public ExtendedNode(T data, boolean isExtended) {
        this.data = data;
        this.isExtended = isExtended;
    }

    /** Appends the given nodes to this node's sons; returns this node. */
    public ExtendedNode<T> addSons(ArrayList<ExtendedNode> newSons) {
        sons.addAll(newSons);
        return this;
    }

    /** The live list of sons. */
    public ArrayList<ExtendedNode> getSons() {
        return sons;
    }

    public boolean hasSons() {
        return !sons.isEmpty();
    }
}
