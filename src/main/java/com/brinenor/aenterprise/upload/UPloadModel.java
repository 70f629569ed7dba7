package com.brinenor.aenterprise.upload;

/**
 * 上传任务管理的模型:添加、暂停、取消一个以上传地址(本地文件路径)为键的任务。
 */
public abstract class UPloadModel {
    //新添加上传任务
    abstract void addDownloadTask(String url);

    //暂停单个上传任务
    abstract void pauseDownload(String url);

    //取消单个上传任务
    abstract void cancelDownload(String url);
}
