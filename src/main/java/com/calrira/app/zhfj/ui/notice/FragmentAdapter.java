/*
 * Supplies a ViewPager with a fixed list of fragments and their tab titles, both kept by reference
 * from the caller. Position n returns the nth fragment and the nth title, so the titles list must
 * be at least as long as the fragments list.
 */
package com.calrira.app.zhfj.ui.notice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.calrira.app.zhfj.BaseFragment;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> mFragmentList;
    private List<String> mTitles;
    
    protected SparseArray<String> tags = new SparseArray<>();

    public FragmentAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        mFragmentList = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Logs each position the pager asks to create, before the superclass attaches or reuses
        // the fragment for it.
        Log.e("zrg", "instantiateItem: 当前位置position=" + position);
        return super.instantiateItem(container, position);
    }

    // 获取Fragment的个数
    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    // 设置TableLayout中的tab名字
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public void notifyFragmentByPosition(int position) {
        tags.removeAt(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild the visible pages
        // instead of keeping them in place.
        return POSITION_NONE;
    }
}
