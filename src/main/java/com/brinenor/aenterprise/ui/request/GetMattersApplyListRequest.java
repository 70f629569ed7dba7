package com.brinenor.aenterprise.ui.request;

/**
 * One page of a user's matters, filtered by status, stage and company scope.
 */
public class GetMattersApplyListRequest {
    private String status;
    private int page;
    private int size;
    private int uid;
    private String stage;
    private String scode;

    public GetMattersApplyListRequest(String status, int page, int size, int uid, String stage, String scode) {
        this.status = status;
        this.page = page;
        this.size = size;
        this.uid = uid;
        this.stage = stage;
        this.scode = scode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }
}
