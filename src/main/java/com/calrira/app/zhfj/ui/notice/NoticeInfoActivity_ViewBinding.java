/*
 * Binds NoticeInfoActivity's views by id for ButterKnife. The one-argument constructor searches
 * the activity's decor view. The two-argument constructor looks up each required view, assigns it
 * to the matching activity field, and attaches debounced click listeners to btn_right and ll_back
 * that both call the activity's onClick. The views holding listeners are kept in fields so that
 * unbind can detach them. unbind nulls the target reference and every assigned field, then removes
 * both listeners. Calling it again throws IllegalStateException because the target is already
 * null. Any required id missing from the layout, or a view of the wrong type, makes the
 * constructor throw.
 */
package com.calrira.app.zhfj.ui.notice;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.app.zhfj.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class NoticeInfoActivity_ViewBinding implements Unbinder {

    private NoticeInfoActivity target;

    /**
     * Held only so unbind can clear the listener on btn_right.
     */
    private View btnRightView;

    private View llBackView;

    public NoticeInfoActivity_ViewBinding(NoticeInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeInfoActivity_ViewBinding(final NoticeInfoActivity target, View source) {
        this.target = target;

        View view;
        target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", Button.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // btn_right is both a field and a click source, so it is found untyped once, then cast to
        // Button and kept for the listener.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onClick'");
        target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // NoticeInfoActivity.onClick handles only ll_back, so a btn_right click reaches
                // its default branch and does nothing; configActionBar also hides this button.
                target.onClick(p0);
            }
        });
        target.mLlRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'mLlRight'", LinearLayout.class);
        target.btnNotice1 = Utils.findRequiredViewAsType(source, R.id.btn_notice_1, "field 'btnNotice1'", TextView.class);
        target.btnNotice2 = Utils.findRequiredViewAsType(source, R.id.btn_notice_2, "field 'btnNotice2'", TextView.class);
        target.btnNotice3 = Utils.findRequiredViewAsType(source, R.id.btn_notice_3, "field 'btnNotice3'", TextView.class);
        target.btnNotice4 = Utils.findRequiredViewAsType(source, R.id.btn_notice_4, "field 'btnNotice4'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mainTabLine = Utils.findRequiredViewAsType(source, R.id.main_tab_line, "field 'mainTabLine'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        // The refresh layout, recycler view, notice text views and tab line are bound here, but in
        // NoticeInfoActivity only the tab layout and pager are used after binding.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", SwipeMenuRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any later unbind call hit the exception above.
        this.target = null;

        target.btnLeft = null;
        target.title = null;
        target.mBtnRight = null;
        target.mLlRight = null;
        target.btnNotice1 = null;
        target.btnNotice2 = null;
        target.btnNotice3 = null;
        target.btnNotice4 = null;
        target.mViewPager = null;
        target.mainTabLine = null;
        target.mTabLayout = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;

        // Listeners are detached so the views no longer hold references back to the activity.
        btnRightView.setOnClickListener(null);
        btnRightView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
