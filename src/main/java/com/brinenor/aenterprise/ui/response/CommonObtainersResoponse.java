package com.brinenor.aenterprise.ui.response;

import java.util.List;

/**
 * The common obtainers of the user.
 */
public class CommonObtainersResoponse {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String username;
        private String realName;
        private int assistCustomerId;
        private int assistUserId;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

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
    }
}
