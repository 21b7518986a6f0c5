package com.calrira.app.zhfj.utill;

import android.widget.TextView;

/**
 * @file UnreadMsgUtil.java
 * @brief 未读数角标
 */
public class UnreadMsgUtil {
    /**
     * Shows the count on the badge; the callers show and hide the badge themselves.
     */
    public static void show(TextView msgView, int num) {
        msgView.setText(String.valueOf(num));
    }
}
