package com.brinenor.aenterprise.upload;

/**断点续传通知监听*/
public interface UploadTaskListener {
    //更新进度
    void onUploading(UploadTask task, String percent, String filePath, int chuncks);

    //单个上传完成
    void onUploadSuccess(UploadTask task, String filePath);
    //任务被取消
    void onPause(UploadTask task, String filePath);
    //任务出错
    void onError(UploadTask task, int errorCode, int position,String msg, String filePath);
}
