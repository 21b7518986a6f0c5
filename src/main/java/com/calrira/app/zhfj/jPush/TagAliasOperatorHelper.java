package com.calrira.app.zhfj.jPush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Runs a JPush alias action; the callers only delete (action 3). Callers raise {@link #sequence}
 * before each action so every request carries a new number.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_DELETE = 3;

    public static int sequence = 1;
    private static final TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean.action == ACTION_DELETE) {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
