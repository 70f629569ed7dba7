package com.brinenor.aenterprise.ui.response;

/**
 * Result of choosing the default body camera.
 */
public class SetDefaultZFYReponse {
    private int retCode;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
}
