/*
 * A bound Service that owns the upload controller and records each upload's state in the UPloadDB
 * table, keyed by uploadurl. Clients get a UPloadBinder, register an OnUPloadChangeListener and
 * start, pause or cancel uploads. UPload calls back into this service as its UPloadView. Progress
 * writes run on a single background thread and finish writes wait on that same thread, so database
 * writes keep their order. Each callback then notifies the listener, if one is set, with the new
 * state.
 */
package com.brinenor.aenterprise.upload;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.brinenor.aenterprise.BaseApplication;

import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// 文件后台下载服务类，用于在后台执行下载任务，这样即使退出了相关活动，也可以不间断在后台执行下载或获取下载信息。
public class UPloadService extends Service implements UPloadView {
    private static final String TAG = "DownloadService";
    /**
     * Static and single-threaded, so writes from all uploads run strictly in the order they were
     * submitted, across every instance of this service.
     */
    private static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor();

    private UPload muploadManager;
    private OnUPloadChangeListener mListener;

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * 创建一个下载管理器。
         */
        if (muploadManager == null) {
            muploadManager = new UPload(this);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        stopForeground(true);
        super.onDestroy();

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder, but every binder works on this service's one controller
        // and listener field.
        return new UPloadBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // After unbinding, callbacks still update the database but notify no one until setListener
        // is called again.
        mListener = null;
        return super.onUnbind(intent);
    }

    /**
     * 下载暂停回调
     *
     * @param url: 下载地址
     */
    @Override
    public void onUPloadPause(String url) {
        try {
            // This write runs on the calling thread rather than DB_EXECUTOR, so it is not ordered
            // with queued progress writes.
            BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b("uploadurl", "=", url),
                    new KeyValue("progress", 0));
            if (mListener != null) {
                mListener.onUPDataChange(url, 0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载进度变化回调，此方法由UPloadAsyncTask-》UPload执行
     *
     * @param url      :下载地址
     * @param progress ：当前进度
     */
    @Override
    public void updateProgress(final String url, final int progress, final int chunck, final String filepath) {
        // The database write runs on a single background thread, so writes keep their order,
        // and mListener is called off the main thread.
        DB_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b("uploadurl", "=", url),
                            new KeyValue("progress", progress),new KeyValue("filepath", filepath), new KeyValue("sliceCount", chunck));
                    if (mListener != null) {
                        mListener.onUPDataChange(url, progress);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * 下载任务失败回调
     *
     * @param url: 下载地址
     */
    @Override
    public void onFail(String msg, String filepath, String url) {
        try {
            // Runs directly on the calling thread, so a progress write still queued on DB_EXECUTOR
            // can run after this one.
            BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b("uploadurl", "=", url),
                    new KeyValue("isupload", false));
            if (mListener != null) {
                mListener.onUploadFile(msg, filepath, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载任务取消回调
     *
     * @param url : 下载地址
     */
    @Override
    public void onCancel(String url) {
        // Only the listener is told, with progress 0; the stored row is left unchanged.
        try {
            if (mListener != null) {
                mListener.onUPDataChange(url, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载任务完成回调
     *
     * @param url : 下载地址
     */
    @Override
    public void onFinish(final String url, final String filepath) {
        try {
            // get() blocks until the write has run. Because the executor is single-threaded, every
            // progress write queued earlier has already finished, so the final progress of 100
            // cannot be overwritten by a late update.
            DB_EXECUTOR.submit(new Callable<Void>() {
                @Override
                public Void call() throws DbException {
                    BaseApplication.dbManager.update(UPloadDB.class, WhereBuilder.b("uploadurl", "=", url),
                            new KeyValue("progress", 100), new KeyValue("filepath", filepath));
                    return null;
                }
            }).get();
            // The listener runs on the calling thread, and only after the row holds progress 100.
            if (mListener != null) {
                mListener.onFinishChange(url, filepath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于改变界面的显示。
     */
    public interface OnUPloadChangeListener {
        /**
         * 下载任务完成回调
         *
         * @param url : 下载地址
         */
        void onFinishChange(String url, String filepath);

        void onUPDataChange(String url, int progress);

        void onUploadFile(String msg, String filepath, String url);
    }

    public class UPloadBinder extends Binder {
        /**
         * 设置Listener
         *
         * @param listener
         */
        public void setListener(OnUPloadChangeListener listener) {
            try {
                mListener = listener;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 添加一个下载任务。
         */
        public void startupload(String url, long longsize) {    //开始下载
            // Must come before addDownloadTask, because the size is read when the task is started.
            muploadManager.setsize(longsize);
            muploadManager.addDownloadTask(url);

        }

        /**
         * 暂停下载任务
         *
         * @param url: 下载地址
         */
        public void pauseDownload(String url) {  //暂停下载
            // This only cancels the running task. onUPloadPause is not called, so the stored
            // progress and slice count stay as they were.
            muploadManager.pauseDownload(url);

        }

        /**
         * 取消下载任务
         *
         * @param url: 下载地址
         */
        public void cancelDownload(String url) {  //取消下载
            muploadManager.cancelDownload(url);
        }

        /**
         * Creates the row on first use, then starts the upload either way. An existing row keeps
         * its sliceCount, so calling this again resumes rather than restarts.
         */
        public void newTask(String uploadurl, long longsize) {
            try {
                UPloadDB uPloadDB = BaseApplication.dbManager.selector(UPloadDB.class).where("uploadurl", "=", uploadurl).findFirst();
                if (uPloadDB == null) {
                    UPloadDB uPloadDB1 = new UPloadDB();
                    uPloadDB1.setUploadurl(uploadurl);
                    uPloadDB1.setProgress(0);
                    uPloadDB1.setFilesize(longsize);
                    uPloadDB1.setSliceCount(0);
                    uPloadDB1.setIsupload(true);
                    uPloadDB1.setFilepath("");
                    // If the lookup or the save throws, the catch below skips startupload, so no
                    // upload begins.
                    BaseApplication.dbManager.save(uPloadDB1);
                }
                startupload(uploadurl, longsize);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
