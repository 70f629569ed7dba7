package com.brinenor.aenterprise.ui.request;

/**
 * Unbinds a body camera from a user.
 */
public class DelteZFYRequest {
    private long userCameraId;
    private long userId;

    public DelteZFYRequest(long userCameraId, long userId) {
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
