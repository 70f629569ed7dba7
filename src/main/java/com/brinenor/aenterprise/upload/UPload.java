/*
 * Keeps one running upload task per url and passes its progress, finish and error events on to a
 * UPloadView, adding the url to each one. addDownloadTask builds the task, stores it in the map
 * and starts it. Finish and error remove the entry. Pause and cancel look the task up, cancel it
 * and remove the entry. setsize must be called before addDownloadTask, because the stored size is
 * read when the task starts.
 */
package com.brinenor.aenterprise.upload;

import android.os.AsyncTask;

import java.util.HashMap;

// 中转类，进行关联和处理总控
public class UPload extends UPloadModel {
    /**
     * Keyed by url, so a second addDownloadTask for the same url replaces the stored entry, and a
     * later pause or cancel reaches only the newest task.
     */
    private HashMap<String, UPloadAsyncTask> mMap = new HashMap<>();
    private UPloadView mView;
    /**
     * One value shared by every task, passed as the second execute argument, so each task gets
     * whatever was set last before it started.
     */
    private long serverFilesizelong;

    public UPload(UPloadView mView) {
        this.mView = mView;
    }

    public void setsize(long serverFilesizelong) {
        this.serverFilesizelong = serverFilesizelong;
    }

    //新添加下载任务
    @Override
    void addDownloadTask(final String url) {

        UPloadAsyncTask downloadTask = new UPloadAsyncTask(new UPloadAsyncTask.UPLoadListener() {


            @Override
            public void updateProgress(int progress, int chunck, String filepath) {
                mView.updateProgress(url, progress, chunck, filepath);
            }

            /**
             * 任务已完成
             */
            @Override
            public void onFinish(String filepath) {
                mView.onFinish(url, filepath);
                // Dropping the entry here keeps the map limited to tasks that are still running.
                mMap.remove(url);
            }

            /**
             * 任务错误
             */
            @Override
            public void oneeror(String uploadErrorRetMsg, String filePath) {
                mView.onFail(uploadErrorRetMsg, filePath, url);
                mMap.remove(url);
            }
        });

        /**
         * 添加到暂存集合中
         */
        mMap.put(url, downloadTask);

        // THREAD_POOL_EXECUTOR lets uploads for different urls run in parallel instead of queuing
        // one after another on AsyncTask's serial default executor.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url,String.valueOf(serverFilesizelong));
    }

    /**
     * 暂停单个下载任务
     *
     * @param url
     */
    @Override
    void pauseDownload(final String url) {
        UPloadAsyncTask downloadTask = mMap.get(url);
        if (downloadTask != null) {
            // cancel(true) may interrupt doInBackground, and no pause callback reaches the view
            // from here.
            downloadTask.cancel(true);
        }
        mMap.remove(url);
    }

    /**
     * 取消单个下载任务
     *
     * @param url
     */
    @Override
    void cancelDownload(String url) {
        UPloadAsyncTask downloadTask = mMap.get(url);
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        mMap.remove(url);
    }
}
