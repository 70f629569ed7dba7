package com.brinenor.aenterprise.ui.response;

/**
 * Available secondary number; retCode 0 without data means none was applied for.
 */
public class GetavailableReponse {
    private int retCode;
    private DataBean data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String phonex;

        public String getPhonex() {
            return phonex;
        }

        public void setPhonex(String phonex) {
            this.phonex = phonex;
        }
    }
}
