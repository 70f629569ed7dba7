package com.brinenor.aenterprise.ui.response;

/**
 * Evidence deletion result. retCode is text: "0" is success.
 */
public class DeleteEvidenceResponse {
    private String retCode;

    public String getRetCode() {
        return retCode;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }
}
