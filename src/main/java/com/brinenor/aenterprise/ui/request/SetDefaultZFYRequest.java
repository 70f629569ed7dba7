package com.brinenor.aenterprise.ui.request;

/**
 * Makes a bound body camera the user's default one.
 */
public class SetDefaultZFYRequest {
    private long userCameraId;
    private long userId;

    public SetDefaultZFYRequest(long userCameraId, long userId) {
        this.userCameraId = userCameraId;
        this.userId = userId;
    }

    public long getUserCameraId() {
        return userCameraId;
    }

    public void setUserCameraId(long userCameraId) {
        this.userCameraId = userCameraId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
