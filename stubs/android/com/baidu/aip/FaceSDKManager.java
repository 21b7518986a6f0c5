// Stand-in for the Baidu face SDK (com.baidu.aip), which no registry here serves. Its licence
// check stays in force and always refuses: there is no licence key here and no way around it,
// so the SDK never becomes ready and no face check can pass.
package com.baidu.aip;

import android.content.Context;
import android.util.Log;

import com.baidu.idl.facesdk.FaceTracker;

public class FaceSDKManager {
    private static final FaceSDKManager instance = new FaceSDKManager();
    private FaceTracker tracker;

    public static FaceSDKManager getInstance() {
        return instance;
    }

    /** Checks the licence; it is always refused. */
    public void init(Context context, String licenseId, String licenseFileName) {
        Log.w("FaceSDK", "licence '" + licenseId + "' (" + licenseFileName + ") refused: no valid face SDK licence");
    }

    public FaceTracker getFaceTracker(Context context) {
        if (tracker == null) tracker = new FaceTracker();
        return tracker;
    }
}
