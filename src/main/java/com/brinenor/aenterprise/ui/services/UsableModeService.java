package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.UsableModeRequest;
import com.brinenor.aenterprise.ui.response.UsableModeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取可用的模型列表
 */
public interface UsableModeService {
    @POST("clerk/customer/getReleasedModelList")
    Call<UsableModeResponse> getReleasedModelList(@Body UsableModeRequest usableModeRequest);
}
