package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.SmsResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取验证码
 */
public interface SmsService {
    @POST("users/smsVerify")
    Observable<SmsResponse> smsverify(@Query("mobile") String mobile);
}
