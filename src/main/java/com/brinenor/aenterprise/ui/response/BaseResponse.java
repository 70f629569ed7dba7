package com.brinenor.aenterprise.ui.response;

/**
 * Plain answer carrying only a result code (0 is success) and its message.
 */
public class BaseResponse {
    private int retCode;
    private String retMsg;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }
}
