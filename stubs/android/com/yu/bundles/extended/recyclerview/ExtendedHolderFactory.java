// Stand-in for the extended tree RecyclerView (com.yu.bundles.extended.recyclerview), which no
// registry here serves: makes the holder for a row; viewType is the
// node's depth (0 for the top level).
package com.yu.bundles.extended.recyclerview;

import android.view.ViewGroup;

public interface ExtendedHolderFactory {
    ExtendedHolder getHolder(ExtendedRecyclerViewHelper helper, ViewGroup parent, int viewType);
}
