package com.brinenor.aenterprise.ui.request;

/**
 * Asks the detail of a real-estate matter.
 */
public class GetBUCMatterInfoRequest {
    private int forensicId;

    public GetBUCMatterInfoRequest(int forensicId) {
        this.forensicId = forensicId;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }
}
