package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.GetZFYISRecordingRequest;
import com.brinenor.aenterprise.ui.response.GetZFYISRecordingReponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取执法仪录制状态
 */
public interface GetZFYISRecordingService {
    @POST("camera/isRecording")
    Call<GetZFYISRecordingReponse> getzfyisrecording(@Body GetZFYISRecordingRequest getZFYISRecordingRequest);
}
