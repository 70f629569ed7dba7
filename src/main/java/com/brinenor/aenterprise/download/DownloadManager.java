package com.brinenor.aenterprise.download;

import android.os.Handler;
import android.os.Looper;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.base.SeverConfig;
import com.brinenor.aenterprise.util.DigestUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 断点续传下载管理。文件保存到 SeverConfig.FILE_DOWNLOAD 下,文件名取下载地址最后一个 "/" 之后的部分;
 * 已下载的长度作为 Range 起点,所以暂停后再开始会接着下载。回调在主线程交给 DownloadView。
 */
public class DownloadManager {
    private DownloadView mView;
    private OkHttpClient mClient = new OkHttpClient();
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Running tasks keyed by download url; an entry lives until the task ends.
     */
    private final Map<String, DownloadTask> mMap = new HashMap<>();
    /**
     * Used by every task started afterwards, so setsize must run before addDownloadTask.
     */
    private long serverFilesize;

    public DownloadManager(DownloadView view) {
        this.mView = view;
    }

    public void setsize(long serverFilesize) {
        this.serverFilesize = serverFilesize;
    }

    /**
     * 添加一个下载任务,同一地址已在下载时不重复添加
     */
    public void addDownloadTask(String path) {
        DownloadTask task;
        synchronized (mMap) {
            if (mMap.containsKey(path)) {
                return;
            }
            task = new DownloadTask(path, serverFilesize);
            mMap.put(path, task);
        }
        executor.execute(task);
    }

    /**
     * 暂停下载任务,已下载的部分保留
     */
    public void pauseDownload(String path) {
        DownloadTask task;
        synchronized (mMap) {
            task = mMap.get(path);
        }
        if (task != null) {
            task.paused = true;
        } else {
            // Nothing is running for this url (for example after a restart), so only the state is
            // reported.
            mView.onDownloadPause(path);
        }
    }

    /**
     * 取消下载任务并删除已下载的部分
     */
    public void cancelDownload(String path) {
        DownloadTask task;
        synchronized (mMap) {
            task = mMap.get(path);
        }
        if (task != null) {
            task.canceled = true;
        } else {
            getFile(path).delete();
        }
    }

    /**
     * 下载文件的本地路径
     */
    public static File getFile(String path) {
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        return new File(SeverConfig.FILE_DOWNLOAD + fileName);
    }

    private void remove(String path) {
        synchronized (mMap) {
            mMap.remove(path);
        }
    }

    private class DownloadTask implements Runnable {
        private final String path;
        private final long totalSize;
        volatile boolean paused;
        volatile boolean canceled;

        DownloadTask(String path, long totalSize) {
            this.path = path;
            this.totalSize = totalSize;
        }

        @Override
        public void run() {
            File file = getFile(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long downloaded = file.exists() ? file.length() : 0;
            // A file that is already complete is only reported as finished.
            if (totalSize > 0 && downloaded >= totalSize) {
                remove(path);
                postProgress(100);
                return;
            }
            Response response = null;
            RandomAccessFile raf = null;
            InputStream is = null;
            try {
                Request.Builder builder = new Request.Builder()
                        .url(path)
                        .addHeader("Authen-Sign", DigestUtil.getSign());
                if (BaseApplication.authToken != null) {
                    builder.addHeader("auth-token", BaseApplication.authToken);
                }
                if (downloaded > 0) {
                    builder.addHeader("Range", "bytes=" + downloaded + "-");
                }
                response = mClient.newCall(builder.build()).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    remove(path);
                    postFail();
                    return;
                }
                // A server that ignores the range answers 200 with the whole file, so start over.
                if (response.code() != 206) {
                    downloaded = 0;
                }
                long total = totalSize;
                if (total <= 0) {
                    total = downloaded + response.body().contentLength();
                }
                raf = new RandomAccessFile(file, "rw");
                raf.setLength(downloaded);
                raf.seek(downloaded);
                is = response.body().byteStream();
                byte[] buffer = new byte[8192];
                int len;
                int lastProgress = -1;
                while ((len = is.read(buffer)) != -1) {
                    if (paused || canceled) {
                        break;
                    }
                    raf.write(buffer, 0, len);
                    downloaded += len;
                    if (total > 0) {
                        int progress = (int) (downloaded * 100 / total);
                        // Progress 100 is reported only after the loop, once the file is closed.
                        if (progress != lastProgress && progress < 100) {
                            lastProgress = progress;
                            postProgress(progress);
                        }
                    }
                }
                raf.close();
                raf = null;
                remove(path);
                if (canceled) {
                    file.delete();
                    postPause();
                } else if (paused) {
                    postPause();
                } else if (total > 0 && downloaded < total) {
                    postFail();
                } else {
                    postProgress(100);
                }
            } catch (IOException e) {
                e.printStackTrace();
                remove(path);
                postFail();
            } finally {
                try {
                    if (raf != null) {
                        raf.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (response != null) {
                    response.close();
                }
            }
        }

        private void postProgress(final int progress) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mView.updateProgress(path, progress);
                }
            });
        }

        private void postPause() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mView.onDownloadPause(path);
                }
            });
        }

        private void postFail() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mView.onFail(path);
                }
            });
        }
    }
}
