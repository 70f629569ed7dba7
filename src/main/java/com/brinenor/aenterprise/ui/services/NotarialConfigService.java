package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.NotarialResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 根据二维码内容获取公证处信息（运维服务器）
 */
public interface NotarialConfigService {
    @GET("notary/getNotaryByCode")
    Call<NotarialResponse> getNotarialResult(@Query("notaryCode") String notaryCode);
}
