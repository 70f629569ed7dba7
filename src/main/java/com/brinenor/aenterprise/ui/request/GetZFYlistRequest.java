package com.brinenor.aenterprise.ui.request;

/**
 * Asks the body cameras bound to a user.
 */
public class GetZFYlistRequest {
    private long userId;

    public GetZFYlistRequest(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
