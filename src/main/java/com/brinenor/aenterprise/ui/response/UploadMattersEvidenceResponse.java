package com.brinenor.aenterprise.ui.response;

/**
 * A registered matter evidence: its id and stored path.
 */
public class UploadMattersEvidenceResponse {
    private int retCode;
    private String retMsg;
    private long id;
    private String filepath;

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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
