package cn.welvarex.liveness.utils;

import android.util.Log;

/**
 * SDK 调试日志，isDebug 为 true 时才输出。
 */
public class LogDebug {
    public static boolean isDebug = false;

    private static final String TAG = Util.PUBLIC_LOG_TAG;

    public static boolean isDebug() {
        return isDebug;
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }
}
