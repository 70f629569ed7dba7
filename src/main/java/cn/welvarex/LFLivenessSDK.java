/*
 * Holds SDK-wide static settings: a lazily created single instance that keeps the first Context it
 * is given, a debug-log switch, and the app id and secret stored by init.
 */
package cn.welvarex;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.welvarex.liveness.utils.LogDebug;

public class LFLivenessSDK {
    private static final String TAG = LFLivenessSDK.class.getSimpleName();

    public static String mAppId;
    public static String mAppSecret;
    public static String SDK_VERSION = "5.0.1";

    @SuppressLint("StaticFieldLeak")
    private static volatile LFLivenessSDK mInstance = null;
    public static Context mContext;

    private LFLivenessSDK(Context context){
        mContext = context;
    }

    /**
     * Double-checked locking on the volatile field creates one instance, and a Context passed
     * after the first call is ignored.
     */
    public static LFLivenessSDK getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LFLivenessSDK.class) {
                if(mInstance == null){
                    mInstance = new LFLivenessSDK(context);
                }
            }
        }
        return mInstance;
    }

    //打开关闭log
    public void DEBUG(boolean isdebug){
        LogDebug.isDebug = isdebug;
    }

    //保存 AppId 和 AppSecret
    public void init(String AppId, String AppSecret) {
        mAppId = AppId;
        mAppSecret = AppSecret;
    }
}
