package com.brinenor.aenterprise.ui.request;

/**
 * Binds a body camera, given by the number the user typed, to a user.
 */
public class AddZFYRequest {
    private String deviceId;
    private long userId;

    public AddZFYRequest(String deviceId, long userId) {
        this.deviceId = deviceId;
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
