package com.brinenor.aenterprise.ui.response;

/**
 * SMS sent to the phone of an account.
 */
public class SmsByUserNameResponse {
    private long smsId;
    private String verifyCode;
    private String mobile;

    public long getSmsId() {
        return smsId;
    }

    public void setSmsId(long smsId) {
        this.smsId = smsId;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
