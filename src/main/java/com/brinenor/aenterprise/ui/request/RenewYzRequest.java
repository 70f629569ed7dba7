package com.brinenor.aenterprise.ui.request;

/**
 * Renews the storage of a will certificate for the time chosen.
 */
public class RenewYzRequest {
    private int forensicId;
    private String saveCertificateTime;

    public RenewYzRequest(int forensicId, String saveCertificateTime) {
        this.forensicId = forensicId;
        this.saveCertificateTime = saveCertificateTime;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public String getSaveCertificateTime() {
        return saveCertificateTime;
    }

    public void setSaveCertificateTime(String saveCertificateTime) {
        this.saveCertificateTime = saveCertificateTime;
    }
}
