/*
 * Holds the app's custom permission names as string constants, each being the package name plus a
 * permission suffix, so code can refer to them by field instead of retyping the strings.
 */
package com.calrira.app.zhfj;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.calrira.app.zhfj.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE="com.calrira.app.zhfj.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG="com.calrira.app.zhfj.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER="com.calrira.app.zhfj.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER="com.calrira.app.zhfj.permission.PUSH_WRITE_PROVIDER";
  }
}
