package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.AddZFYRequest;
import com.brinenor.aenterprise.ui.response.AddZFYReponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 添加执法仪
 */
public interface AddZFYServise {
    @POST("camera/addUserCamera")
    Call<AddZFYReponse> addzfy(@Body AddZFYRequest addZFYRequest);
}
