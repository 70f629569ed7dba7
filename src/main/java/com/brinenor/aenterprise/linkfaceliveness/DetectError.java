/*
 * Failure kinds passed to DetectErrorCallBack: detector, camera, unknown.
 */
package com.brinenor.aenterprise.linkfaceliveness;

public enum  DetectError {
    /**
     * 创建检测器失败
     */
    DETECTOR_CREATE_ERROR,
    /**
     * 打开摄像头失败
     */
    CAMERA_ERROR,

    /**
     * 其他未知错误
     */
    UNKNOW,

}
