package com.brinenor.aenterprise.ui.request;

/**
 * One page of a user's account flow: page number, page size and user id.
 */
public class AssetFlowRequest {
    private int page;
    private int size;
    private int userId;

    public AssetFlowRequest(int page, int size, int userId) {
        this.page = page;
        this.size = size;
        this.userId = userId;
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

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
