package com.calrira.app.zhfj.utill;

import android.view.View;
import android.widget.TextView;

/**
 * @file UnreadMsgUtil.java
 * @brief 未读数角标
 */
public class UnreadMsgUtil {
    /**
     * Shows the count on the badge, "99+" above 99; a count of 0 or less hides it.
     */
    public static void show(TextView msgView, int num) {
        if (msgView == null) {
            return;
        }
        if (num <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(num > 99 ? "99+" : String.valueOf(num));
    }
}
