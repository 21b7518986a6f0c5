// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves: start-up. No
// map is drawn here, so there is nothing to start.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
