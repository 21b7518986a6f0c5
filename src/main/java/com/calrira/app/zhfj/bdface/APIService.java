package com.calrira.app.zhfj.bdface;

import android.content.Context;

import com.calrira.app.zhfj.bdface.exception.FaceError;
import com.calrira.app.zhfj.bdface.model.AccessToken;
import com.calrira.app.zhfj.bdface.utils.OnResultListener;

/**
 * Client of Baidu's face service. That service is not reachable from this build (no network to
 * it, no keys), so asking for an access token always ends in {@link OnResultListener#onError}.
 */
public class APIService {
    public static final int ERROR_SERVICE_UNAVAILABLE = 110;
    private static final APIService instance = new APIService();

    public static APIService getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void setGroupId(String groupId) {
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        listener.onError(new FaceError(ERROR_SERVICE_UNAVAILABLE, "face service not reachable; no access token for key " + ak));
    }
}
