package com.brinenor.aenterprise.ui.response;

/**
 * Id of a sent SMS, as numeric text.
 */
public class SmsResponse {
    private String smsId;

    public String getSmsId() {
        return smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }
}
