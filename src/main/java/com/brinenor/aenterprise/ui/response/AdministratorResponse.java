package com.brinenor.aenterprise.ui.response;

/**
 * Business licence recognition. reCode 0 with data fills the company name, code and legal person.
 */
public class AdministratorResponse {
    private int reCode;
    private String retMsg;
    private DataBean data;

    public int getReCode() {
        return reCode;
    }

    public void setReCode(int reCode) {
        this.reCode = reCode;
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
        private String name;
        private String code;
        private String pers;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPers() {
            return pers;
        }

        public void setPers(String pers) {
            this.pers = pers;
        }
    }
}
