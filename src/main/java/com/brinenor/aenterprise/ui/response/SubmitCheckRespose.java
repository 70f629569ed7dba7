package com.brinenor.aenterprise.ui.response;

/**
 * Check status after submitting a matter for review.
 */
public class SubmitCheckRespose {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String checkStatus;

        public String getCheckStatus() {
            return checkStatus;
        }

        public void setCheckStatus(String checkStatus) {
            this.checkStatus = checkStatus;
        }
    }
}
