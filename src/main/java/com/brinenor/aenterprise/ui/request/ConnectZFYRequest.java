/*
 * Request body that holds a user id, a camera id and a device source string. The constructor takes
 * userId, userCameraId, deviceSource in that order, which differs from the field order.
 */
package com.brinenor.aenterprise.ui.request;

public class ConnectZFYRequest {
    private long userId;
    private String deviceSource;
    private long userCameraId;



    public ConnectZFYRequest(long userId, long userCameraId, String deviceSource) {
        this.userId = userId;
        this.deviceSource = deviceSource;
        this.userCameraId = userCameraId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }

    /**
     * Same field as getUserId/setUserId under a second spelling, so both pairs read and write one
     * value.
     */
    public long getUserID() {
        return userId;
    }

    public void setUserID(long userID) {
        this.userId= userID;
    }

    public long getUserCameraId() {
        return userCameraId;
    }

    public void setUserCameraId(long userCameraId) {
        this.userCameraId = userCameraId;
    }
}
