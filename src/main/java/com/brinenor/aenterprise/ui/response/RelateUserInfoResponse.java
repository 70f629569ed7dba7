package com.brinenor.aenterprise.ui.response;

/**
 * Name and phone of a related user.
 */
public class RelateUserInfoResponse {
    private String realName;
    private String mobile;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
