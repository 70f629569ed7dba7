package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.GetZFYlistRequest;
import com.brinenor.aenterprise.ui.response.GetZFYlISTResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取执法仪列表
 */
public interface GetZFYListServise {
    @POST("camera/getUserCameraList")
    Call<GetZFYlISTResponse> getzfylist(@Body GetZFYlistRequest getZFYlistRequest);
}
