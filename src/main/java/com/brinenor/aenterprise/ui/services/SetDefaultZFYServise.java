package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.SetDefaultZFYRequest;
import com.brinenor.aenterprise.ui.response.SetDefaultZFYReponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 设置默认执法仪
 */
public interface SetDefaultZFYServise {
    @POST("camera/setDefaultCamera")
    Call<SetDefaultZFYReponse> setdefaultzfy(@Body SetDefaultZFYRequest request);
}
