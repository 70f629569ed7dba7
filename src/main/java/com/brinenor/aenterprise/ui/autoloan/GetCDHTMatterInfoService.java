/*
 * Retrofit interface with one POST call that sends a request body and emits the parsed response
 * through an Observable.
 */
package com.brinenor.aenterprise.ui.autoloan;

import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取某个订单的所有案件对象
 */

public interface GetCDHTMatterInfoService {

    /**
     * The path is relative to the base URL of the Retrofit instance that creates this service.
     */
    @POST("clerk/customer/getMattersInfo")
    Observable<MattersInfoResponse> getMatterIn(@Body GetMatterInfoRequest request);
}
