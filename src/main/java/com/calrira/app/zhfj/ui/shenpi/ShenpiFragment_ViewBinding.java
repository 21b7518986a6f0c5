/*
 * Connects the fragment's fields to its inflated layout: the constructor looks up five views by id
 * and assigns them, and unbind sets those fields back to null. findRequiredViewAsType throws if a
 * view is missing or has the wrong type, and names the field in its message.
 */
package com.calrira.app.zhfj.ui.shenpi;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bunny.android.library.LoadDataLayout;
import com.calrira.app.zhfj.R;

public class ShenpiFragment_ViewBinding implements Unbinder {
    private ShenpiFragment target;

    public ShenpiFragment_ViewBinding(ShenpiFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.ldl, "field 'mLoadDataLayout'", LoadDataLayout.class);
    }

    @Override
    public void unbind() {
        ShenpiFragment target = this.target;
        // Clearing target makes a second unbind call throw instead of failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.mViewPager = null;
        target.mLoadDataLayout = null;
    }
}
