package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.ModelInfoRequest;
import com.brinenor.aenterprise.ui.response.ModeInfoRespose;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 模型详情
 */
public interface ModeInfoService {
    @POST("clerk/customer/getModelInfo")
    Call<ModeInfoRespose> getModeDetail(@Body ModelInfoRequest modelInfoRequest);
}
