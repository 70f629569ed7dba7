package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.GetBUCMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.BDCMattersInfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取不动产事项详情
 */
public interface GetBDCMatterInfoService {
    @POST("clerk/customer/getBDCMattersInfo")
    Call<BDCMattersInfoResponse> getBDCMatterIn(@Body GetBUCMatterInfoRequest request);
}
