// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves: start-up. No
// map is drawn here; initialize only checks, as the SDK does, that the user's consent was recorded
// first.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {
    private static boolean agreed;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void initialize(Context context) {
        if (!agreed) throw new BaiduMapSDKException("setAgreePrivacy(context, true) must come before initialize");
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
