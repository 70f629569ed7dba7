/*
 * Holds the static context and credentials that LFCardDetector's constructor checks, so init must
 * run before a detector is created; the setters change LFCardDetector's static thresholds for all
 * instances.
 */
package cn.welvarex.ocr;

import android.content.Context;

public class LFCardOcr {
    public static String appId;
    public static String appSecret;
    public static Context context;
    public static String SDK_VERSION = "6.1.2";

    public static void init(Context context, String appId, String appSecret) {
        LFCardOcr.context = context;
        LFCardOcr.appId = appId;
        LFCardOcr.appSecret = appSecret;
    }

    public static void setBlurThreshold(double blurThreshold) {
        LFCardDetector.setBlurThreshold(blurThreshold);
    }

    public static void setMinScore(float minScore) {
        LFCardDetector.setMinScore(minScore);
    }
}
