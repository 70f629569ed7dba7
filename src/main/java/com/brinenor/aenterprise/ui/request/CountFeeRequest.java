package com.brinenor.aenterprise.ui.request;

/**
 * Asks the fee for keeping a will certificate: number of copies, matter id and
 * the storage time chosen.
 */
public class CountFeeRequest {
    private long copies;
    private int forensicId;
    private String saveCertificateTime;

    public CountFeeRequest(long copies, int forensicId, String saveCertificateTime) {
        this.copies = copies;
        this.forensicId = forensicId;
        this.saveCertificateTime = saveCertificateTime;
    }

    public long getCopies() {
        return copies;
    }

    public void setCopies(long copies) {
        this.copies = copies;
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
