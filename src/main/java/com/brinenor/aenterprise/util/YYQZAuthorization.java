package com.brinenor.aenterprise.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 应用取证（录屏）和执法仪悬浮窗的使用条件
 */
public class YYQZAuthorization {
    private Activity activity;

    public YYQZAuthorization(Activity activity) {
        this.activity = activity;
    }

    /**
     * 录屏需要 Android 5.0 以上，不满足时提示用户
     */
    public boolean authorization() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            UIUtils.showToast(activity, "当前系统版本过低，不支持该功能");
            return false;
        }
        return true;
    }

    /**
     * 查询应用操作权限 op 是否被允许
     */
    public static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Method method = AppOpsManager.class.getDeclaredMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
