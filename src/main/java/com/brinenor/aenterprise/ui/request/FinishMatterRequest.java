package com.brinenor.aenterprise.ui.request;

/**
 * Finishes (submits) a matter on behalf of a user.
 */
public class FinishMatterRequest {
    private int forensicId;
    private int uid;

    public FinishMatterRequest(int forensicId, int uid) {
        this.forensicId = forensicId;
        this.uid = uid;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
