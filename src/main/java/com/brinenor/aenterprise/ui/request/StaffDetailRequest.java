package com.brinenor.aenterprise.ui.request;

/**
 * Names one staff member by id.
 */
public class StaffDetailRequest {
    private long bmid;

    public StaffDetailRequest(long bmid) {
        this.bmid = bmid;
    }

    public long getBmid() {
        return bmid;
    }

    public void setBmid(long bmid) {
        this.bmid = bmid;
    }
}
