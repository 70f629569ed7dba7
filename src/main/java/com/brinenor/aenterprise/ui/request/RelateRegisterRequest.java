package com.brinenor.aenterprise.ui.request;

/**
 * Registers a personal account linked to the current one.
 */
public class RelateRegisterRequest {
    private String username;
    private String realName;
    private String mobile;
    private String source;
    private String userType;
    private String verifyType;

    public RelateRegisterRequest(String username, String realName, String mobile, String source, String userType, String verifyType) {
        this.username = username;
        this.realName = realName;
        this.mobile = mobile;
        this.source = source;
        this.userType = userType;
        this.verifyType = verifyType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
