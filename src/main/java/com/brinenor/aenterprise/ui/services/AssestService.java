package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.AssestResquest;
import com.brinenor.aenterprise.ui.response.AssestInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 资产信息
 */
public interface AssestService {
    @POST("account/getAssetInfo")
    Observable<AssestInfoResponse> getassest(@Body AssestResquest assestResquest);
}
