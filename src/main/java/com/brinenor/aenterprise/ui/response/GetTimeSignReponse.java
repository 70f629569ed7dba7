package com.brinenor.aenterprise.ui.response;

/**
 * Trusted time signature for a digest; retCode 0 carries it.
 */
public class GetTimeSignReponse {
    private int retCode;
    private String retMsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String timeSign;

        public String getTimeSign() {
            return timeSign;
        }

        public void setTimeSign(String timeSign) {
            this.timeSign = timeSign;
        }
    }
}
