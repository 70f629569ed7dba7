/*
 * Callbacks the upload controller uses to report progress, pause, failure, cancellation and
 * completion for each url.
 */
package com.brinenor.aenterprise.upload;

public interface UPloadView {
    void onUPloadPause(String url);
    void updateProgress(String url, int progress, int chunck, String filepath);

    void onFail(String msg,String filepath,String url);

    void onCancel(String url);

    void onFinish(String url,String filepath);
}
