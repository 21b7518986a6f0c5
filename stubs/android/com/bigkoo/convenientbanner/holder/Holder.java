// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), which no registry here serves:
// one page of the banner. initView is called from the constructor, updateUI on each bind.
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
