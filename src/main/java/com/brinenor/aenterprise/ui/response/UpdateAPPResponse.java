package com.brinenor.aenterprise.ui.response;

/**
 * App update check. code is text: "0" is success; appUpdateFlag "1" means a new version.
 */
public class UpdateAPPResponse {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String appUpdateFlag;
        private String appDesc;
        private String appFileUrl;
        private String appVersionName;
        private String appFileDigest;

        public String getAppUpdateFlag() {
            return appUpdateFlag;
        }

        public void setAppUpdateFlag(String appUpdateFlag) {
            this.appUpdateFlag = appUpdateFlag;
        }

        public String getAppDesc() {
            return appDesc;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public String getAppFileUrl() {
            return appFileUrl;
        }

        public void setAppFileUrl(String appFileUrl) {
            this.appFileUrl = appFileUrl;
        }

        public String getAppVersionName() {
            return appVersionName;
        }

        public void setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
        }

        public String getAppFileDigest() {
            return appFileDigest;
        }

        public void setAppFileDigest(String appFileDigest) {
            this.appFileDigest = appFileDigest;
        }
    }
}
