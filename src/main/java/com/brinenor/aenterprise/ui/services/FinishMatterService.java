package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 结束事项
 */
public interface FinishMatterService {
    @POST("clerk/customer/finishMatters")
    Observable<FinishMatterResponse> finishMatter(@Body FinishMatterRequest request);
}
