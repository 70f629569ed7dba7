package com.brinenor.aenterprise.ui.response;

/**
 * Details of one staff member.
 */
public class StaffResponse {
    private String freezeStatus;

    public String getFreezeStatus() {
        return freezeStatus;
    }

    public void setFreezeStatus(String freezeStatus) {
        this.freezeStatus = freezeStatus;
    }
}
