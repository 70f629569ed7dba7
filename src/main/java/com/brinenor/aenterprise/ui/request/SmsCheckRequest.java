package com.brinenor.aenterprise.ui.request;

/**
 * Checks an SMS code against the id of the SMS that was sent.
 */
public class SmsCheckRequest {
    private long smsId;
    private String code;

    public SmsCheckRequest(long smsId, String code) {
        this.smsId = smsId;
        this.code = code;
    }

    public long getSmsId() {
        return smsId;
    }

    public void setSmsId(long smsId) {
        this.smsId = smsId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
