package com.brinenor.aenterprise.ui.response;

/**
 * SMS and account checks of registration; code 0 is success.
 */
public class GetSmsReponse {
    private int code;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int smsId;

        public int getSmsId() {
            return smsId;
        }

        public void setSmsId(int smsId) {
            this.smsId = smsId;
        }
    }
}
