package com.brinenor.aenterprise.ui.request;

/**
 * Sets whether the clause of a matter is accepted ("1") or not ("0").
 */
public class SetClauseRequest {
    private String clauseState;
    private int forensicId;
    private long uid;

    public SetClauseRequest(String clauseState, int forensicId, long uid) {
        this.clauseState = clauseState;
        this.forensicId = forensicId;
        this.uid = uid;
    }

    public String getClauseState() {
        return clauseState;
    }

    public void setClauseState(String clauseState) {
        this.clauseState = clauseState;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
