/*
 * Holds app-wide settings and intent key names as static fields that other code reads directly.
 */
package com.calrira.app.zhfj.constant;

public class Const {
	public static boolean DEBUG = false;

	public static final String KEY_MSGID = "msg_id";
	public static final String KEY_WHICH_PUSH_SDK = "rom_type";
	public static final String KEY_TITLE = "n_title";
	public static final String KEY_CONTENT = "n_content";
	public static final String KEY_EXTRAS = "n_extras";

	public static String baseServiceUrl = System.getProperty("zhfj.server", "http://203.0.113.1:8080");
	/**
	 * Built once when the class initializes, from baseServiceUrl, which falls back to the literal
	 * when the zhfj.server system property is unset; reassigning baseServiceUrl later does not
	 * update this field or YSZC.
	 */
	public static String sServiceUrl = baseServiceUrl+"/laweapp/";

	public static String YSZC = baseServiceUrl+"/app/appzl_private.html";// 隐私政策
	public static String NOTICE = "user!addNotice.action";

	public static int PAGESIZE  = 10;//每页加载的条数
	public static String FLHB= "http://app.example/2556267";
}
