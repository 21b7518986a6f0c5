package com.calrira.app.zhfj.bdface;

/**
 * Holds static settings read elsewhere: a license id and license file name, an API key and secret
 * key, and a user group id.
 */
public class Config {

    public static String licenseID = "YOUR_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";

    public static String apiKey = "YOUR_API_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";

    // 用户组id，标识一组用户（由数字、字母、下划线组成），长度限制128B。 为了方便对用户进行组化管理
    public static String groupID = "1";
}
