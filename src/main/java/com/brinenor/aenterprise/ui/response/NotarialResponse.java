package com.brinenor.aenterprise.ui.response;

import com.brinenor.aenterprise.bean.NotarialInfo;

/**
 * The notary office for a code.
 */
public class NotarialResponse {
    private boolean success;
    private String msg;
    private NotarialInfo data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public NotarialInfo getData() {
        return data;
    }

    public void setData(NotarialInfo data) {
        this.data = data;
    }
}
