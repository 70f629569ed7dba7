package com.brinenor.aenterprise.ui.request;

/**
 * One page of a company's staff, optionally filtered by name.
 */
public class PersonnalListRequest {
    private String name;
    private int page;
    private int size;
    private long userId;

    public PersonnalListRequest(String name, int page, int size, long userId) {
        this.name = name;
        this.page = page;
        this.size = size;
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
