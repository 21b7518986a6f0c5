// Stand-in for the extended tree RecyclerView (com.yu.bundles.extended.recyclerview), which no
// registry here serves: the row holder. A click on getExtendedClickView()
// (the whole row when it returns null) expands or folds the node; a holder that implements
// OnExtendedItemClickListener is told which.
package com.yu.bundles.extended.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ExtendedHolder<T> extends RecyclerView.ViewHolder {
    protected ExtendedRecyclerViewHelper helper;

    public ExtendedHolder(ExtendedRecyclerViewHelper helper, View itemView) {
        super(itemView);
        this.helper = helper;
    }

    public abstract void setData(ExtendedNode<T> node);

    protected abstract View getExtendedClickView();

    public interface OnExtendedItemClickListener {
        void onExtendedClick();

        void onFoldClick();
    }
}
