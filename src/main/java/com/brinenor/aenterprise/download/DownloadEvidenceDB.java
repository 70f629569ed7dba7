package com.brinenor.aenterprise.download;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 证据下载记录,以下载地址(downloadurl)为键。downloadStatus:"0" 完成,"1" 下载中或暂停,"2" 失败;
 * isdownload 表示正在下载。
 */
@Table(name = "DownloadEvidenceDB")
public class DownloadEvidenceDB {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "downloadurl")
    private String downloadurl;
    @Column(name = "downloadStatus")
    private String downloadStatus;
    @Column(name = "serverFilesize")
    private long serverFilesize;
    @Column(name = "isdownload")
    private boolean isdownload;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getServerFilesize() {
        return serverFilesize;
    }

    public void setServerFilesize(long serverFilesize) {
        this.serverFilesize = serverFilesize;
    }

    public boolean isIsdownload() {
        return isdownload;
    }

    public void setIsdownload(boolean isdownload) {
        this.isdownload = isdownload;
    }
}
