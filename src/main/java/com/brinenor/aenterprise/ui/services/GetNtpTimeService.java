package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.NtpTimeResponse;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 获取服务器时间
 */
public interface GetNtpTimeService {
    @GET("users/getNtpTime")
    Call<NtpTimeResponse> getntp();
}
