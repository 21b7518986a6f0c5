/*
 * Serves a home-screen tool through WebActivity, choosing the page from the Intent's int extra
 * flag, which defaults to 0 when missing.
 */
package com.calrira.app.zhfj.ui.Chaxun;

import android.os.Bundle;

import com.calrira.app.zhfj.WebActivity;
import com.calrira.app.zhfj.constant.Const;

/**
 * 首页工具入口。flag 1：法律汇编网页（Const.FLHB）。flag 0：案件查询，即案件列表与筛选
 * ChaxunListActivity（本页随即关闭）。
 */
public class ChaxunWebActivity extends WebActivity {

    private int flag() {
        return getIntent().getIntExtra("flag", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (flag() == 0) {
            startNextActivity(null, ChaxunListActivity.class, true);
        }
    }

    @Override
    protected String pageUrl() {
        // Every flag except 1, including the default 0, gives no URL.
        return flag() == 1 ? Const.FLHB : null;
    }

    @Override
    protected String pageTitle() {
        return "法律汇编";
    }
}
