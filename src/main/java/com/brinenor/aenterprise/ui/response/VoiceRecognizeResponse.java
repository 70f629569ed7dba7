package com.brinenor.aenterprise.ui.response;

/**
 * Voice recognition result.
 */
public class VoiceRecognizeResponse {
    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
