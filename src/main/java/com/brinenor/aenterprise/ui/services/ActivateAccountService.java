package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.ActivateAccountRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 激活账号
 */
public interface ActivateAccountService {
    @POST("users/activateAccount")
    Observable<BaseResponse> activateAccount(@Body ActivateAccountRequest request);
}
