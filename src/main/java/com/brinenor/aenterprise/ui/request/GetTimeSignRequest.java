package com.brinenor.aenterprise.ui.request;

/**
 * Asks a trusted time stamp for the digest of a local file. appType is the fixed
 * application code, filepath the local file the digest was made from.
 */
public class GetTimeSignRequest {
    private String timedigest;
    private String appType;
    private String filepath;

    public GetTimeSignRequest(String timedigest, String appType, String filepath) {
        this.timedigest = timedigest;
        this.appType = appType;
        this.filepath = filepath;
    }

    public String getTimedigest() {
        return timedigest;
    }

    public void setTimedigest(String timedigest) {
        this.timedigest = timedigest;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
