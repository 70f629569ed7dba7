/*
 * Request body that holds a forensic record id and a location string, with plain getters and
 * setters.
 */
package com.brinenor.aenterprise.ui.request;

public class ModifyBUCMatterInfoRequest {
    /**
     * Fields are package-private, so classes in this package can bypass the setters.
     */
    int forensicId;
    String located;

    public ModifyBUCMatterInfoRequest(int forensicId, String located) {
        this.forensicId = forensicId;
        this.located = located;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public String getLocated() {
        return located;
    }

    public void setLocated(String located) {
        this.located = located;
    }
}
