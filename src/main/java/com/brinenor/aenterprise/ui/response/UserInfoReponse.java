package com.brinenor.aenterprise.ui.response;

/**
 * Saved identity of a person; retCode 0 carries the person DID.
 */
public class UserInfoReponse {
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
        private String personDID;

        public String getPersonDID() {
            return personDID;
        }

        public void setPersonDID(String personDID) {
            this.personDID = personDID;
        }
    }
}
