package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.DelteZFYRequest;
import com.brinenor.aenterprise.ui.response.DeltetZFYReponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 删除执法仪
 */
public interface DeleteZFYServise {
    @POST("camera/deleteUserCamera")
    Call<DeltetZFYReponse> deletezfy(@Body DelteZFYRequest request);
}
