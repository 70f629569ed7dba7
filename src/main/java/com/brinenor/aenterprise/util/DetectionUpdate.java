package com.brinenor.aenterprise.util;

import android.app.Activity;
import android.os.Environment;

import com.brinenor.aenterprise.BaseApplication;
import com.brinenor.aenterprise.ui.response.UpdateAPPResponse;
import com.brinenor.aenterprise.view.SelfDialog;

import java.io.File;

public class DetectionUpdate {
    public static void checkApp(UpdateAPPResponse updateAPPResponse, Activity activity, String clickType) {
        if ("0".equals(updateAPPResponse.getCode())){
            String appUpdateFlag=updateAPPResponse.getData().getAppUpdateFlag();
            String filename ="ygz"+".apk";
            DownloadApk downloadApk =new DownloadApk(activity,filename,activity);
            File apkFile = new File(Environment.getExternalStorageDirectory(), filename);
            if ("1".equals(appUpdateFlag)){//有新的版本
                String appDesc=updateAPPResponse.getData().getAppDesc();
                String appFileUrl=updateAPPResponse.getData().getAppFileUrl();
                String downloadUrl=appFileUrl;
                String appVersionName=updateAPPResponse.getData().getAppVersionName();
                String appFileDigest=updateAPPResponse.getData().getAppFileDigest();
                String newdes;
                String[] strArr  = appDesc.split("/");
                 newdes = StringUtil.join("\n\n",0,strArr.length,strArr);
                if (apkFile.exists()) {
                    String getFileMd5=DigestUtil.getFileMD5(apkFile,"MD5");
                    if (getFileMd5.equalsIgnoreCase(appFileDigest)){ //判断是否是最新版本
                        final UpdateAppDialog updateAppDialog = new UpdateAppDialog(activity);
                        updateAppDialog.setNewversion("更新版本已下载，\r\n是否安装?");
                        updateAppDialog.setVersioncodename(appVersionName);
                        updateAppDialog.setMessage(newdes);
                        updateAppDialog.setYesOnclickListener("立即安装", new SelfDialog.onYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                updateAppDialog.dismiss();
                                downloadApk.update();
                            }
                        });
                        updateAppDialog.setNoOnclickListener("", new SelfDialog.onNoOnclickListener() {
                            @Override
                            public void onNoClick() {
                                updateAppDialog.dismiss();
                            }
                        });
                        updateAppDialog.show();
                    }else{
                        apkFile.delete();
                        downloadApk.ShowDialog(newdes,downloadUrl,appVersionName);
                    }
                }
                else{
                    downloadApk.ShowDialog(newdes,downloadUrl,appVersionName);
                }
            }else{
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                if ("settingActivity".equals(clickType))
                    UIUtils.showToast(BaseApplication.getContext(), "该版本已是最新版本");
            }

        }
    }
}
