package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.StopZFYRequest;
import com.brinenor.aenterprise.ui.response.StopZFYReponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 执法仪停止录制
 */
public interface StopZFYServices {
    @POST("camera/stopRecording")
    Call<StopZFYReponse> stopzfy(@Body StopZFYRequest stopZFYRequest);
}
