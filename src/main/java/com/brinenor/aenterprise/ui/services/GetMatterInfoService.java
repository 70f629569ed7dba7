package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取某个事项的详情
 */
public interface GetMatterInfoService {
    @POST("clerk/customer/getMattersInfo")
    Call<MattersInfoResponse> getMatterInfo(@Body GetMatterInfoRequest request);
}
