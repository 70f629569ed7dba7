package com.brinenor.aenterprise.ui.response;

/**
 * One obtainer found by name; retCode 0 carries it.
 */
public class SearchObtainerResponse {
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
        private int assistCustomerId;
        private int assistUserId;
        private String username;

        public int getAssistCustomerId() {
            return assistCustomerId;
        }

        public void setAssistCustomerId(int assistCustomerId) {
            this.assistCustomerId = assistCustomerId;
        }

        public int getAssistUserId() {
            return assistUserId;
        }

        public void setAssistUserId(int assistUserId) {
            this.assistUserId = assistUserId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
