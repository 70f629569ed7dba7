package com.brinenor.aenterprise.ui.request;

/**
 * Freezes or unfreezes a staff member: the staff id, the acting user and the status
 * to set.
 */
public class FreezeRequest {
    private long bmid;
    private long userId;
    private String targetStatus;

    public FreezeRequest(long bmid, long userId, String targetStatus) {
        this.bmid = bmid;
        this.userId = userId;
        this.targetStatus = targetStatus;
    }

    public long getBmid() {
        return bmid;
    }

    public void setBmid(long bmid) {
        this.bmid = bmid;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTargetStatus() {
        return targetStatus;
    }

    public void setTargetStatus(String targetStatus) {
        this.targetStatus = targetStatus;
    }
}
