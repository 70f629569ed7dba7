package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.CheckSmsRequest;
import com.brinenor.aenterprise.ui.response.GetSmsReponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 判断账号（手机号）是否可用
 */
public interface CheckSmsService {
    @POST("users/checkUsername")
    Call<GetSmsReponse> getsms(@Body CheckSmsRequest checkSmsRequest);
}
