package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.AssetFlowRequest;
import com.brinenor.aenterprise.ui.response.AssetFlowResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 资产流水
 */
public interface AssetFlowService {
    @POST("account/flowDetail")
    Observable<AssetFlowResponse> flowdetail(@Body AssetFlowRequest assetFlowRequest);
}
