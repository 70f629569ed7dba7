package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.ConnectZFYRequest;
import com.brinenor.aenterprise.ui.response.ConnectZFYReponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 连接执法仪
 */
public interface ConnectZFYServise {
    @POST("camera/connectCamera")
    Call<ConnectZFYReponse> connectzfy(@Body ConnectZFYRequest connectZFYRequest);
}
