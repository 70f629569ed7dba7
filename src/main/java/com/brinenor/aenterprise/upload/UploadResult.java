package com.brinenor.aenterprise.upload;

/**
 * Reply of dataFile/upLoadFile for one slice. retCode 0 means the slice was stored; data.filePath
 * is the server path every later slice is appended to, and data.status is 1 once the whole file
 * is complete.
 */
public class UploadResult {
    int retCode;
    String retMsg;
    DataBean data;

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
        String filePath;
        int status;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
