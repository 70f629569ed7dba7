package com.brinenor.aenterprise.ui.autoloan.carservice;

import com.brinenor.aenterprise.ui.request.VoiceRecognizeRequest;
import com.brinenor.aenterprise.ui.response.VoiceRecognizeResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 语音识别
 */
public interface VoiceRecognizeService {
    @POST("clerk/customer/voiceRecognize")
    Observable<VoiceRecognizeResponse> getVoiceRecognize(@Body VoiceRecognizeRequest request);
}
