package com.calrira.app.zhfj.bdface.utils;

import com.calrira.app.zhfj.bdface.exception.FaceError;

/** Result of a face-service request. */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(FaceError error);
}
