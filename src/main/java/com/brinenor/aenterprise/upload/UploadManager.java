package com.brinenor.aenterprise.upload;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 分片上传任务管理(单例)。每个任务以 id 为键,在线程池里运行 UploadTask 的分片循环;
 * 同一 id 的新任务替换旧任务。
 */
public class UploadManager {
    private static UploadManager instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Map<String, UploadTask> tasks = new HashMap<>();

    private UploadManager() {
    }

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * 添加并开始一个上传任务
     */
    public void addUploadTask(UploadTask task) {
        synchronized (tasks) {
            tasks.put(task.getId(), task);
        }
        executor.execute(task);
    }

    /**
     * 取消上传任务。任务先从管理器移除,再停止它,并通过 listener 的 onPause 通知一次;
     * 没有该任务时什么也不做。
     */
    public void cancel(String id, UploadTaskListener listener) {
        UploadTask task;
        synchronized (tasks) {
            task = tasks.remove(id);
        }
        if (task != null) {
            task.setmListener(listener);
            task.cancel();
        }
    }
}
