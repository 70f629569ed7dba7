/*
 * Runs one resumable upload in the background. It looks up the stored row for the url, restarts
 * the upload from the slice after the last one recorded, and registers itself as the UploadTask
 * listener. Progress below 100, success and errors are passed on to the UPLoadListener supplied by
 * the caller, which UPload uses to report to the view. The pause flag is static on UploadTask, so
 * setpause is not tied to a single instance.
 */
package com.brinenor.aenterprise.upload;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.base.SeverConfig;

import org.xutils.ex.DbException;

public class UPloadAsyncTask extends AsyncTask<String, Integer, Integer> implements UploadTaskListener {
    private UPLoadListener mListener;
    private UploadManager uploadManager;

    //下载AsyncTask模型
    public UPloadAsyncTask(UPLoadListener mListener) {
        this.mListener = mListener;
        uploadManager = UploadManager.getInstance();
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Only params[0] is read here; UPload passes the url first and the server size second.
        String uploadurl = params[0];
        try {
            UPloadDB uPloadDB = BaseApplication.dbManager.selector(UPloadDB.class).where("uploadurl", "=", uploadurl).findFirst();
            // When no row exists for the url, nothing is uploaded and no listener callback fires,
            // so the caller never receives finish or error.
            if (uPloadDB != null) {
                int chunck = uPloadDB.getSliceCount();
                Log.e("chunck", "UPloadAsyncTask-当前进度为:" + chunck);
                // The uploadurl column is passed as the file path and the row's filepath as the
                // stored path. Resuming at sliceCount + 1 means a row holding 3 completed slices
                // restarts at slice 4, and a new row holding 0 starts at 1.
                UpLoadUtils.upLoadFile(uploadManager, "up", uPloadDB.getUploadurl(), uPloadDB.getFilepath(), SeverConfig.APP_HOST, chunck + 1, this);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // The result is always 0, and onPostExecute does nothing with it.
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }


    public static void setpause(boolean flag)
    {
        UploadTask.setpuse(flag);
    }


    @Override
    public void onUploading(UploadTask task, String percent, String filepath, int chunck) {
        // Integer.valueOf throws on non-numeric text. A value of 100 or more is not passed on, so
        // completion is reported only through onUploadSuccess.
        if (Integer.valueOf(percent) < 100) {
            mListener.updateProgress(Integer.valueOf(percent), chunck, filepath);
            Log.e("percent", "当前进度为" + Integer.valueOf(percent) + "%");
        }
    }

    @Override
    public void onUploadSuccess(UploadTask task, String filepath) {
        mListener.onFinish(filepath);
    }

    @Override
    public void onError(UploadTask task, int errorCode, int statusCode, String msg, String filepath) {
        mListener.oneeror(msg, filepath);
    }

    @Override
    public void onPause(UploadTask task, String filepath) {

    }

    public interface UPLoadListener {
        /*
         * 更新下载进度
         *
         * @param percent 当前下载进度
         */
        void updateProgress(int percent, int chunck, String filepath);

        /**
         * 下载完成
         */
        void onFinish(String filepath);

        /**
         * 下载错误
         */
        void oneeror(String msg, String filepath);


    }

}
