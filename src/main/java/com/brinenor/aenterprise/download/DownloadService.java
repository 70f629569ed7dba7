/*
 * An Android bound service that runs downloads through a DownloadManager and keeps each task's
 * state in a DownloadEvidenceDB row keyed by its download url. A client binds, receives a
 * DownloadBinder, registers one OnTaskDataChangeListener, and starts tasks with newTask or
 * startDownload. The manager reports back through the DownloadView callbacks, which write
 * downloadStatus and isdownload to the row. Status "0" is written once progress reaches 100, "1"
 * while a task is paused or running, and "2" on failure. The listener field is shared by the
 * binder and the callbacks, and it is cleared on unbind.
 */
package com.brinenor.aenterprise.download;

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

/**
 * Des:下载服务
 */
public class DownloadService extends Service implements DownloadView {

    private static final String TAG="DownloadService";
    /**
     * Only one listener is held at a time. The callbacks check it for null because reports can
     * arrive while no client is bound.
     */
    private OnTaskDataChangeListener mListener;

    /**
     * 下载管理器
     */
    private DownloadManager mDownloadManager;


    @Override
    public void onCreate() {
        super.onCreate();
        if (mDownloadManager == null){
            // The manager is given this service as its DownloadView, so its pause, progress and
            // failure reports come back to the methods below.
            mDownloadManager = new DownloadManager(this);
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG,"onDestroy: ");
        stopForeground(true);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, but every binder writes to the same mListener and drives
        // the same manager.
        return new DownloadBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        mListener=null;
        return super.onUnbind(intent);
    }

    /**
     * 下载暂停
     * @param path 下载地址
     */
    @Override
    public void onDownloadPause(String path) {
        try {
            // A pause keeps status "1", the same as a running task, and sets isdownload to false.
            BaseApplication.dbManager.update(DownloadEvidenceDB.class, WhereBuilder.b().and("downloadurl","=",path)
                    ,new KeyValue("downloadStatus","1")
                    ,new KeyValue("isdownload",false));

            if (mListener!=null){
                mListener.onDataChange(path);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新进度
     * @param path 下载地址
     * @param progress 进度值
     */
    @Override
    public void updateProgress(String path, int progress) {
        try {
            // At or above 100 the task counts as finished: 100 writes status "0" with isdownload
            // false, while 42 keeps status "1" with isdownload true. Every progress report
            // performs a database update.
            if (progress>=100){
                BaseApplication.dbManager.update(DownloadEvidenceDB.class, WhereBuilder.b().and("downloadurl","=",path)
                        ,new KeyValue("downloadStatus","0")
                        ,new KeyValue("isdownload",false));
            }else {
                BaseApplication.dbManager.update(DownloadEvidenceDB.class, WhereBuilder.b().and("downloadurl","=",path)
                        ,new KeyValue("downloadStatus","1")
                        ,new KeyValue("isdownload",true));

            }
            if (mListener!=null){
                mListener.onDataChange(path);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(String path) {
        try {
                // A failure sets status "2". Unlike a pause or a progress report, it does not
                // notify the listener.
                BaseApplication.dbManager.update(DownloadEvidenceDB.class, WhereBuilder.b().and("downloadurl","=",path)
                        ,new KeyValue("downloadStatus","2")
                        ,new KeyValue("isdownload",false));


        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public interface OnTaskDataChangeListener{
        void onDataChange(String path);
    }

    public class DownloadBinder extends Binder {
        public void setListener(OnTaskDataChangeListener listener){
            try {
                mListener=listener;
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * 执行下载逻辑
         * @param data 下载地址
         */
        public void startDownload(String data, long serverFilesize){
            // The size is handed to the manager before the task is added, as two separate calls on
            // the same manager.
            mDownloadManager.setsize(serverFilesize);
            mDownloadManager.addDownloadTask(data);
        }

        /**
         * 暂停下载任务
         * @param path 下载地址
         */
        public void pauseDownload(String path){
            mDownloadManager.pauseDownload(path);
        }

        /**
         * 取消下载任务
         * @param path 下载地址
         */
        public void cancelDownload(String path){
            mDownloadManager.cancelDownload(path);
        }

        public void newTask(String path, long serverFilesize){
            try {
                // Only when no row exists for this url is one inserted. Repeated calls for the
                // same url therefore add no duplicate rows and keep the size that was first
                // stored.
                DownloadEvidenceDB insideEvidenceDB = BaseApplication.dbManager.selector(DownloadEvidenceDB.class).where("downloadurl","=",path).findFirst();
                if (insideEvidenceDB==null){
                    insideEvidenceDB= new DownloadEvidenceDB();
                    insideEvidenceDB.setDownloadurl(path);
                    insideEvidenceDB.setDownloadStatus("1");
                    insideEvidenceDB.setServerFilesize(serverFilesize);
                    insideEvidenceDB.setIsdownload(true);
                    BaseApplication.dbManager.save(insideEvidenceDB);
                }

                // The download starts whether the row already existed or was just created. Any
                // exception during the lookup or the save is printed, and the start is skipped.
                startDownload(path, serverFilesize);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
