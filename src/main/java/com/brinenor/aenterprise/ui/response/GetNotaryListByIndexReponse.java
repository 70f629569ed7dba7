package com.brinenor.aenterprise.ui.response;

import com.brinenor.aenterprise.bean.NotarialInfo;
import java.util.List;

/**
 * Notary offices of an account; code 0 is success.
 */
public class GetNotaryListByIndexReponse {
    private int code;
    private String msg;
    private List<NotarialInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<NotarialInfo> getData() {
        return data;
    }

    public void setData(List<NotarialInfo> data) {
        this.data = data;
    }
}
