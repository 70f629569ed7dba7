package com.brinenor.aenterprise.ui.request;

/**
 * Deletes a whole matter by its forensic id.
 */
public class DeleteEvidenceRequest {
    private int forensicId;

    public DeleteEvidenceRequest(int forensicId) {
        this.forensicId = forensicId;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }
}
