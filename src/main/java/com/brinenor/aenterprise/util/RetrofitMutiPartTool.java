package com.brinenor.aenterprise.util;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 生成上传文件用的 multipart 内容
 */
public class RetrofitMutiPartTool {

    public static RequestBody toRequestBody(File file) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * 把 filePath 的文件作为表单字段 partName 上传；路径为空时返回 null
     */
    public static MultipartBody.Part UpLoadFile(String filePath, String partName) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        return MultipartBody.Part.createFormData(partName, file.getName(), toRequestBody(file));
    }

    public static MultipartBody.Part getPart(String filePath, String partName) {
        return UpLoadFile(filePath, partName);
    }
}
