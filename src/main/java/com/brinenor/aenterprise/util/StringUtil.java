package com.brinenor.aenterprise.util;

import android.os.Environment;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;

import okhttp3.ResponseBody;
import okio.BufferedSource;
import retrofit2.Response;

/**
 * 字符串工具，以及服务器错误应答的解析。
 * 服务器出错时返回非 2xx 状态，错误体为 JSON：{"code":"错误代码","message":"错误说明"}。
 */
public class StringUtil {

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 从 start 到 end（不含）用 separator 连接数组元素
     */
    public static String join(String separator, int start, int end, String[] array) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            if (i > start) {
                sb.append(separator);
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }

    /**
     * 系统通话录音所在目录
     */
    public static String getSoundsPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "Sounds"
                + File.separator + "CallRecord" + File.separator;
    }

    /**
     * 读取错误应答的内容（不消耗错误体，可以多次读取）
     */
    private static String readErrorBody(ResponseBody errorBody) {
        if (errorBody == null) {
            return "";
        }
        try {
            BufferedSource source = errorBody.source();
            source.request(Long.MAX_VALUE);
            return source.buffer().clone().readUtf8();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String readField(String body, String name) {
        try {
            return new JSONObject(body).optString(name, "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 请求失败时记录日志并返回给用户看的错误说明
     */
    public static String printErrorLog(Response<?> response) {
        String body = readErrorBody(response.errorBody());
        Log.e("printErrorLog", "code:" + response.code() + " body:" + body);
        String message = readField(body, "message");
        if (isNullOrEmpty(message)) {
            message = "请求失败(" + response.code() + ")";
        }
        return message;
    }

    /**
     * 取错误应答中的错误代码，没有时返回空串
     */
    public static String parseErrorCode(Response<?> response) {
        return readField(readErrorBody(response.errorBody()), "code");
    }
}
