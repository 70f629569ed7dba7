package com.brinenor.aenterprise.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.brinenor.aenterprise.view.SelfDialog;

/**
 * 悬浮窗权限
 */
public class SettingsCompat {

    /**
     * 提示开启悬浮窗权限，确定后进入系统设置
     */
    public static void windowShowDialog(final Activity activity) {
        final SelfDialog selfDialog = new SelfDialog(activity);
        selfDialog.setTitle("提示");
        selfDialog.setMessage("该功能需要开启悬浮窗权限，是否前往设置？");
        selfDialog.setYesOnclickListener("去设置", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                selfDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }
}
