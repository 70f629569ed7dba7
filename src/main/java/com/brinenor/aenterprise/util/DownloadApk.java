package com.brinenor.aenterprise.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.brinenor.aenterprise.view.SelfDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载并安装新版本安装包（保存在存储卡根目录下的 fileName）
 */
public class DownloadApk {
    private Context context;
    private String fileName;
    private Activity activity;

    public DownloadApk(Context context, String fileName, Activity activity) {
        this.context = context;
        this.fileName = fileName;
        this.activity = activity;
    }

    private File apkFile() {
        return new File(Environment.getExternalStorageDirectory(), fileName);
    }

    /**
     * 显示更新说明，确定后下载安装包
     */
    public void ShowDialog(String desc, final String downloadUrl, String versionName) {
        final UpdateAppDialog updateAppDialog = new UpdateAppDialog(activity);
        updateAppDialog.setNewversion("发现新版本");
        updateAppDialog.setVersioncodename(versionName);
        updateAppDialog.setMessage(desc);
        updateAppDialog.setYesOnclickListener("立即更新", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                updateAppDialog.dismiss();
                download(downloadUrl);
            }
        });
        updateAppDialog.setNoOnclickListener("以后再说", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                updateAppDialog.dismiss();
            }
        });
        updateAppDialog.show();
    }

    private void download(final String downloadUrl) {
        UIUtils.showToast(context, "正在下载新版本...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(downloadUrl).build()).execute();
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            InputStream in = response.body().byteStream();
                            FileOutputStream out = new FileOutputStream(apkFile());
                            try {
                                byte[] buffer = new byte[8192];
                                int len;
                                while ((len = in.read(buffer)) != -1) {
                                    out.write(buffer, 0, len);
                                }
                                out.flush();
                            } finally {
                                out.close();
                                in.close();
                            }
                            ok = true;
                        }
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean success = ok;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            update();
                        } else {
                            UIUtils.showToast(context, "下载失败，请稍后重试");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 打开系统安装界面安装已下载的安装包
     */
    public void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apkFile()), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
