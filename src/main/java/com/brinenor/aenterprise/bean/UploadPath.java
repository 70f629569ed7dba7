package com.brinenor.aenterprise.bean;

/**
 * A local file to upload and the position of its evidence in the list.
 */
public class UploadPath {
    private String filePath;
    private int position;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
