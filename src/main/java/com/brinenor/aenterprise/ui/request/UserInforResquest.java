package com.brinenor.aenterprise.ui.request;

/**
 * Asks the data of a user.
 */
public class UserInforResquest {
    private int uid;

    public UserInforResquest(int uid) {
        this.uid = uid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
