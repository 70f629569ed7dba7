package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.StartZFYRequest;
import com.brinenor.aenterprise.ui.response.StartZFYResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 执法仪开始录制
 */
public interface StartZFYServise {
    @POST("camera/startRecording")
    Call<StartZFYResponse> startzfy(@Body StartZFYRequest startZFYRequest);
}
