package com.brinenor.aenterprise.ui.request;

/**
 * Asks the services available to a user.
 */
public class GetavailableRequest {
    private int uid;

    public GetavailableRequest(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
