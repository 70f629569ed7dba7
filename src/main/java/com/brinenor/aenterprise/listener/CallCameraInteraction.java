package com.brinenor.aenterprise.listener;

/**
 * 拍照完成后返回照片路径
 */
public interface CallCameraInteraction {
    void camreapath(String camreapath);
}
