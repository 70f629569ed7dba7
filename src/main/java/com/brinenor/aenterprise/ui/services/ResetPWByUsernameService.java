package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.ResetPWByUsernameRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 根据用户名重置密码
 */
public interface ResetPWByUsernameService {
    @POST("users/resetPasswordByUsername")
    Call<BaseResponse> reSetPassWord(@Body ResetPWByUsernameRequest request);
}
