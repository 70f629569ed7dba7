package com.brinenor.aenterprise.ui.request;

/**
 * One page of the models a user may use within a company scope.
 */
public class UsableModeRequest {
    private int page;
    private int size;
    private int uid;
    private String scode;

    public UsableModeRequest(int page, int size, int uid, String scode) {
        this.page = page;
        this.size = size;
        this.uid = uid;
        this.scode = scode;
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

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }
}
