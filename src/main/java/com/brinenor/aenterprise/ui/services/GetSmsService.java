package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.GetSmsReponse;
import com.brinenor.aenterprise.ui.response.GetSmsRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 注册时获取短信验证码
 */
public interface GetSmsService {
    @POST("users/getSms")
    Call<GetSmsReponse> getsms(@Body GetSmsRequest getSmsRequest);
}
