package com.welvarex.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 在界面之间传递大对象（卡片结果、图片字节），避免放进 Intent。
 */
public class LFIntentTransportData {
    private static volatile LFIntentTransportData sInstance;

    private final Map<String, Object> mData = new HashMap<>();

    public static LFIntentTransportData getInstance() {
        if (sInstance == null) {
            synchronized (LFIntentTransportData.class) {
                if (sInstance == null) {
                    sInstance = new LFIntentTransportData();
                }
            }
        }
        return sInstance;
    }

    public synchronized void putData(String key, Object value) {
        mData.put(key, value);
    }

    public synchronized Object getData(String key) {
        return mData.get(key);
    }

    public synchronized void removeData(String key) {
        mData.remove(key);
    }
}
