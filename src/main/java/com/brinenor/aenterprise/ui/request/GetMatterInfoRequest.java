package com.brinenor.aenterprise.ui.request;

/**
 * Asks the detail of a matter for a user.
 */
public class GetMatterInfoRequest {
    private int forensicId;
    private int uid;

    public GetMatterInfoRequest(int forensicId, int uid) {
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
