package com.brinenor.aenterprise.ui.response;

/**
 * Company enrollment result. Here retCode is text: "0" is success.
 */
public class CompanyEnrollResponse {
    private String retCode;
    private String retMessage;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }
}
