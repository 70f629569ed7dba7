package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.UpdateAPPResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 检查新版本（运维服务器）
 */
public interface UpdateAPPServices {
    @GET("app/getLatestVersion")
    Call<UpdateAPPResponse> getapp(@Query("versionCode") String versioncode,
                                   @Query("appCategory") String appCategory);
}
