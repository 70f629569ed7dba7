package com.welvarex.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸，initialize 时从界面读取。
 */
public class LFScreenUtils {
    private static int sScreenWidth;
    private static int sScreenHeight;
    private static float sDensity = 1f;

    public static void initialize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        sScreenWidth = dm.widthPixels;
        sScreenHeight = dm.heightPixels;
        sDensity = dm.density;
    }

    public static int getScreenWidth() {
        return sScreenWidth;
    }

    public static int getScreenHeight() {
        return sScreenHeight;
    }

    public static int dp2px(float dp) {
        return (int) (dp * sDensity + 0.5f);
    }
}
