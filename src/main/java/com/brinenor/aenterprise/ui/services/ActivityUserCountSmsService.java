package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.SmsCheckRequest;
import com.brinenor.aenterprise.ui.response.SmsCheckResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 激活账号时验证短信
 */
public interface ActivityUserCountSmsService {
    @POST("users/smsCheck")
    Observable<SmsCheckResponse> SmsCheck(@Body SmsCheckRequest request);
}
