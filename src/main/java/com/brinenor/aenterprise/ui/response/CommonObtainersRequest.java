package com.brinenor.aenterprise.ui.response;

/**
 * Body asking for the common obtainers of one user.
 */
public class CommonObtainersRequest {
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public CommonObtainersRequest() {
    }

    public CommonObtainersRequest(int userId) {
        this.userId = userId;
    }
}
