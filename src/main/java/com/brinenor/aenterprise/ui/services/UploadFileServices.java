/*
 * Retrofit interface that sends one file as a multipart part to dataFile/upLoadFile, with its
 * path, size and name as query parameters; fileSize travels as a String, so callers format the
 * number themselves.
 */
package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.upload.UploadResult;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadFileServices {
    @POST("dataFile/upLoadFile")
    @Multipart
    Call<UploadResult> upload(@Part MultipartBody.Part file,
                              @Query("filePath") String filePath,
                              @Query("fileSize") String fileSize,
                              @Query("fileName") String fileName);
}
