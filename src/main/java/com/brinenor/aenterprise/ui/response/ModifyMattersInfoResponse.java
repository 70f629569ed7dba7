package com.brinenor.aenterprise.ui.response;

/**
 * Result of modifying a matter; only the message is read.
 */
public class ModifyMattersInfoResponse {
    private String retMsg;

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
