package com.brinenor.aenterprise.ui.request;

/**
 * Registers an account with a phone number and SMS code.
 */
public class PhoneRegisterRequest {
    private String mobile;
    private String code;
    private String password;
    private int smsId;
    private String username;
    private String userType;
    private String source;
    private String verifyType;

    public PhoneRegisterRequest(String mobile, String code, String password, int smsId, String username, String userType, String source, String verifyType) {
        this.mobile = mobile;
        this.code = code;
        this.password = password;
        this.smsId = smsId;
        this.username = username;
        this.userType = userType;
        this.source = source;
        this.verifyType = verifyType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getSmsId() {
        return smsId;
    }

    public void setSmsId(int smsId) {
        this.smsId = smsId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }
}
