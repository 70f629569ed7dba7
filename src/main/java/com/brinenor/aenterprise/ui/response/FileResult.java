package com.brinenor.aenterprise.ui.response;

/**
 * Size the server already holds for a file; -1 when it has none.
 */
public class FileResult {
    private long fileSize;

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
