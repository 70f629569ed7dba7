package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.PhoneRegisterRequest;
import com.brinenor.aenterprise.ui.response.PhoneRegisterResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 提交个人注册信息
 */
public interface PhoneRegisterService {
    @POST("users/personRegister")
    Call<PhoneRegisterResponse> persionregister(@Body PhoneRegisterRequest phoneRegisterRequest);
}
