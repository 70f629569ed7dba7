package com.brinenor.aenterprise.ui.request;

/**
 * Asks for mobile forensics to be opened for a user.
 */
public class ApplyRequest {
    private long userId;

    public ApplyRequest(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
