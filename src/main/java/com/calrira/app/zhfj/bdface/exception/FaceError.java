package com.calrira.app.zhfj.bdface.exception;

/** A failure of the face service: its error code and message. */
public class FaceError extends Exception {
    public FaceError(int errorCode, String message) {
        super(errorCode + ": " + message);
    }
}
