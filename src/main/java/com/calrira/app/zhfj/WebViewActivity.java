package com.calrira.app.zhfj;

import com.calrira.app.zhfj.constant.Const;

/**
 * 用户协议（flag 0）或用户隐私政策（flag 1，Const.YSZC）；标题为 extra "title"。
 */
public class WebViewActivity extends WebActivity {

    @Override
    protected String pageUrl() {
        if (getIntent().getIntExtra("flag", 0) == 1) {
            return Const.YSZC;
        }
        // The agreement page sits beside the privacy page on the same server.
        return Const.baseServiceUrl + "/app/appzl_agreement.html";
    }
}
