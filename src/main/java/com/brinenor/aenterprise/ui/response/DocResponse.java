package com.brinenor.aenterprise.ui.response;

/**
 * Document links; retCode 0 carries the delegate authorisation letter.
 */
public class DocResponse {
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
        private String regDelegateAuthLetter;

        public String getRegDelegateAuthLetter() {
            return regDelegateAuthLetter;
        }

        public void setRegDelegateAuthLetter(String regDelegateAuthLetter) {
            this.regDelegateAuthLetter = regDelegateAuthLetter;
        }
    }
}
