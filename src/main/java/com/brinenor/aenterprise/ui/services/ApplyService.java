package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.ApplyRequest;
import com.brinenor.aenterprise.ui.response.ApplyResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 申请移动录音服务
 */
public interface ApplyService {
    @POST("account/apply")
    Call<ApplyResponse> getapply(@Body ApplyRequest applyRequest);
}
