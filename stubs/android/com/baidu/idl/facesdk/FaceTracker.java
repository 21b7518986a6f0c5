// Stand-in for the Baidu face SDK (com.baidu.idl.facesdk), which no registry here serves:
// the face tracker. Without a licence (see com.baidu.aip.FaceSDKManager) it tracks nothing, so
// its quality settings have no effect.
package com.baidu.idl.facesdk;

public class FaceTracker {

    public void set_blur_thr(float v) {
    }

    public void set_illum_thr(float v) {
    }

    public void set_cropFaceSize(int v) {
    }

    public void set_eulur_angle_thr(int yaw, int pitch, int roll) {
    }

    public void set_min_face_size(int v) {
    }

    public void set_notFace_thr(float v) {
    }

    public void set_occlu_thr(float v) {
    }

    public void set_isCheckQuality(boolean v) {
    }

    public void set_isVerifyLive(boolean v) {
    }
}
