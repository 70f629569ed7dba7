/*
 * Receives a DetectError kind and a message when detection fails.
 */
package com.brinenor.aenterprise.linkfaceliveness;

/**
 * 检测失败回调接口
 */

public interface DetectErrorCallBack {

    void onError(DetectError error, String msg);

}
