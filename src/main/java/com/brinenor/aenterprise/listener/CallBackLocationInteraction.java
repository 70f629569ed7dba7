package com.brinenor.aenterprise.listener;

/**
 * 定位结果回调
 */
public interface CallBackLocationInteraction {
    void callBackLocation(double longitude, double latitude, String address);
}
