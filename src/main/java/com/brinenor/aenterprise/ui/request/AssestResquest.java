package com.brinenor.aenterprise.ui.request;

/**
 * Asks for the account balance of a user.
 */
public class AssestResquest {
    private long userId;

    public AssestResquest(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
