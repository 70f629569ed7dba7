package com.brinenor.aenterprise.ocr;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 活体检测与证件扫描的设置，保存在 SharedPreferences "lf_settings" 中。
 */
public class LFSpUtils {
    public static final String SP_NAME = "lf_settings";

    public static final String KEY_MUSIC_TIP_SWITCH = "music_tip_switch";
    public static final String KEY_OUTPUT_TYPE = "outType";
    public static final String KEY_USE_RANDOM_SEQUENCE = "use_random_sequence";
    /**
     * 动作序列，以空格分隔的 BLINK / MOUTH / NOD / YAW。
     */
    public static final String KEY_ACTION_SEQUENCE = "sequence";
    public static final String KEY_COMPLEXITY = "complexity";
    public static final String KEY_SHOW_SCAN_CURSOR = "show_scan_cursor";
    public static final String KEY_SCAN_AUTO_FOCUS = "scan_auto_focus";
    public static final String KEY_SCAN_TIME_OUT = "scan_time_out";
    public static final String KEY_MANUAL_RECOGNIZE = "manual_recognize";
    public static final String KEY_SCAN_ORIENTATION = "scan_orientation";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getMusicTipSwitch(Context context) {
        return sp(context).getBoolean(KEY_MUSIC_TIP_SWITCH, true);
    }

    public static String getOutputType(Context context, String defaultValue) {
        return sp(context).getString(KEY_OUTPUT_TYPE, defaultValue);
    }

    public static boolean getUseRandomSequence(Context context) {
        return sp(context).getBoolean(KEY_USE_RANDOM_SEQUENCE, false);
    }

    public static String getActionSequence(Context context) {
        return sp(context).getString(KEY_ACTION_SEQUENCE, null);
    }

    public static String getComplexity(Context context, String defaultValue) {
        return sp(context).getString(KEY_COMPLEXITY, defaultValue);
    }

    public static boolean getIsShowScanCursor(Context context) {
        return sp(context).getBoolean(KEY_SHOW_SCAN_CURSOR, true);
    }

    public static boolean getScanAutoFocus(Context context) {
        return sp(context).getBoolean(KEY_SCAN_AUTO_FOCUS, true);
    }

    public static int getScanTimeOut(Context context, int defaultValue) {
        return sp(context).getInt(KEY_SCAN_TIME_OUT, defaultValue);
    }

    public static boolean getManualRecognize(Context context) {
        return sp(context).getBoolean(KEY_MANUAL_RECOGNIZE, false);
    }

    public static int getScanOrientation(Context context, int defaultValue) {
        return sp(context).getInt(KEY_SCAN_ORIENTATION, defaultValue);
    }
}
