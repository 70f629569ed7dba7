package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.RechargeRequest;
import com.brinenor.aenterprise.ui.response.RechargeResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 发起充值请求
 */
public interface RechargeService {
    @POST("account/recharge")
    Observable<RechargeResponse> getrecharge(@Body RechargeRequest request);
}
