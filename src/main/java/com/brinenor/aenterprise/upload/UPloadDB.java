package com.brinenor.aenterprise.upload;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 分片上传记录,以本地文件路径(uploadurl)为键。progress 为百分比,sliceCount 为下一个要上传的分片号,
 * filepath 为服务器返回的文件路径,isupload 表示正在上传。
 */
@Table(name = "UPloadDB")
public class UPloadDB {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "uploadurl")
    private String uploadurl;
    @Column(name = "progress")
    private int progress;
    @Column(name = "filesize")
    private long filesize;
    @Column(name = "sliceCount")
    private int sliceCount;
    @Column(name = "isupload")
    private boolean isupload;
    @Column(name = "filepath")
    private String filepath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUploadurl() {
        return uploadurl;
    }

    public void setUploadurl(String uploadurl) {
        this.uploadurl = uploadurl;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getFilesize() {
        return filesize;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public int getSliceCount() {
        return sliceCount;
    }

    public void setSliceCount(int sliceCount) {
        this.sliceCount = sliceCount;
    }

    public boolean isIsupload() {
        return isupload;
    }

    public void setIsupload(boolean isupload) {
        this.isupload = isupload;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
