/*
 * Builds a JSON string of app, SDK and device details: getExtraData gathers the package name, SDK
 * version, manufacturer plus model, Android release and two fixed fields into a map and serialises
 * it. The package name is read through LFLivenessSDK.mContext, so that context has to be set
 * before the call. Without it, the four-character text "null" is sent in its place.
 */
package cn.welvarex.liveness.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.welvarex.LFLivenessSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DataUtils {
    private static final String TAG = "DataUtils";

    private static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getExtraData() {
        Map<String, String> map = new HashMap<>();
        map.put("bundleId", getPackageName());//获取应用包名
        map.put("sdkVersion", getSDKVersion());//获取SDK版本信息
        map.put("deviceModel", getDeviceModel());//获取设备型号信息
        map.put("osVersion", getOsVersion());//获取操作系统版本
        map.put("detectionType", "liveness");//获取活体检测类型
        map.put("platform", "Android");//操作系统平台
        // Backed by a HashMap, so the key order in the JSON text is not fixed.
        String extraData = new JSONObject(map).toString();
        LogDebug.d("extraData:" + extraData);
        return extraData;
    }

    /**
     * 获取操作系统的版本号
     *
     * @return 操作系统的版本号
     */
    private static String getOsVersion() {
        String version = "Android " + Build.VERSION.RELEASE;
        return version;
    }

    /**
     * 获取app包名
     */
    private synchronized static String getPackageName() {
        // With no context this returns the text "null", not a Java null. If the lookup below
        // fails, a real null is returned instead.
        if (LFLivenessSDK.mContext == null) {
            return "null";
        } else {
            PackageManager manager = LFLivenessSDK.mContext.getPackageManager();
            String name = null;
            try {
                // Looks up the context's own package, so the name found normally equals the name
                // passed in.
                PackageInfo info = manager.getPackageInfo(LFLivenessSDK.mContext.getPackageName(), 0);
                name = info.packageName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return name;
        }
    }
    /**
     * 获取SDKVERSION
     */
    private static String getSDKVersion() {
        return LFLivenessSDK.SDK_VERSION;
    }
}
