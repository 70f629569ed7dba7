package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.SmsByUserNameResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 根据用户名发送短信验证码
 */
public interface SmsByUserNameService {
    @POST("users/getSmsByUserName")
    Call<SmsByUserNameResponse> getSmsByUserName(@Query("username") String uname);
}
