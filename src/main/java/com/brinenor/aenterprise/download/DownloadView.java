package com.brinenor.aenterprise.download;

/**
 * Callbacks from DownloadManager to its host, each keyed by the download url.
 */
public interface DownloadView {
    void onDownloadPause(String path);

    void updateProgress(String path, int progress);

    void onFail(String path);
}
