/*
 * Holds shared string keys and literal values for the liveness detection code. These are field
 * names for log records and the type values those records take, option keys and complexity levels
 * for face and voice liveness, and extra keys for images, videos, upload and identity data. It
 * also has motion action names, user-facing permission error messages and keys for passing
 * detection results. All are compile-time constant Strings, so their values are copied into
 * calling code, and a changed value changes the key that every reader and writer of that data must
 * match.
 */
package com.brinenor.aenterprise.linkfaceliveness;

public class Constants {

    /**
     * Top-level key for a log record; the keys that follow name fields inside it.
     */
    public static final String LOG = "log";
    //log里字段
    public static final String TIME = "time";
    public static final String TYPE = "type";
    public static final String DATA = "data";
    public static final String DEVICE = "device";
    public static final String OS = "os";
    public static final String SYSVERSION = "sysversion";
    public static final String VERSION = "version";
    public static final String NAME = "name";
    public static final String UUID = "uuid";

    //log的type值
    public static final String MULTIIMG = "multiImg";
    public static final String SINGLEIMG = "singleImg";
    public static final String VIDEO = "video";
    public static final String FULLVIDEO = "fullVideo";
    /**
     * USERID sits among the log type values but reads as a field name; the shown code gives it no
     * separate group.
     */
    public static final String USERID = "userid";

    public static final String FRAMES = "frames";
    public static final String RECT = "rect";
    public static final String ACTIONORDER = "actionOrder";
    public static final String NUM = "num";

    //音乐提示是否开启
    public static final String MUSIC_TIP_SWITCH="music_tip_switch";

    public static final String LIVEFACE="liveface";
    public static final String LIVEVOICE="livevoice";
    public static final String LIVEFACETYPE="livefaceType";
    public static final String LIVEVOICETYPE="livevoiceType";
    /**
     * The four strings after COMPLEXITY are level values declared from easy to hell; nothing here
     * ranks them beyond that order.
     */
    public static final String COMPLEXITY="complexity";
    public static final String EASY="easy";
    public static final String NORMAL="normal";
    public static final String HARD="hard";
    public static final String HELL="hell";
    //检测模式
    public static final String LIVETYPE="liveType";

    //补充字段
    public static final String IMAGES="images";
    public static final String VIDEOS="videos";
    public static final String UPLOADURL="uploadURL";
    public static final String IDCARD="idcard";
    public static final String IDCARDNUM="idcardNum";
    public static final String PAYLOAD="payload";
    public static final String AUTH="auth";
    public static final String LOGFILE="logfile";
    public static final String OUTTYPE="outType";
    public static final String TARBALL="tarball";
    public static final String PLAN = "plan";
    public static final String SEQUENCE = "sequence";
    public static final String FILENAME = "filename";
    /**
     * The motion names are uppercase, unlike the other values, so a case-sensitive equals against
     * them must use the same case.
     */
    public static final String YAW = "YAW";
    public static final String BLINK = "BLINK";
    public static final String MOUTH = "MOUTH";
    public static final String NOD = "NOD";
    /**
     * These three hold user-facing Chinese messages for a missing camera permission, a missing
     * storage permission and a refused SD card permission.
     */
    public static final String ERROR_CAMERA_REFUSE="相机权限未获得";
    public static final String ERROR_STORAGE_REFUSE="存储权限未获得";
    public static final String ERROR_SD_REFUSE="SD卡权限被拒绝";

    //extra字段中包含内容的标识
    public static final String EXTRA_MOTION = "cn.welvarex.liveness.motion";

    //检测结果
    public static final String KEY_DETECT_RESULT = "key_detect_result";

    //检测图片结果
    public static final String KEY_DETECT_IMAGE_RESULT = "key_detect_image_result";

    //hack分数结果
    public static final String KEY_DETECT_HACK_SCORE = "key_detect_hack_score";



}
