package com.brinenor.aenterprise.ui.request;

/**
 * Asks whether a user's body camera is recording.
 */
public class GetZFYISRecordingRequest {
    private long userId;

    public GetZFYISRecordingRequest(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
