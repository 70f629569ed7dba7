package com.brinenor.aenterprise.ui.autoloan.carservice;

import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.SubmitCheckRespose;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 取证 提交查验
 */
public interface SubmitCheckService {
    @POST("clerk/customer/submitCheck")
    Observable<SubmitCheckRespose> submitCheck(@Body FinishMatterRequest finishMatterRequest);
}
