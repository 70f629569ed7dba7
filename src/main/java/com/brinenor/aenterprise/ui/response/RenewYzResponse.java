package com.brinenor.aenterprise.ui.response;

/**
 * New validity after a renewal.
 */
public class RenewYzResponse {
    private String expireTime;
    private String year;

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
