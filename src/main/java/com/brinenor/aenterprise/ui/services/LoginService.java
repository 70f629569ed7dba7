package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.bean.LoginResponse;
import com.brinenor.aenterprise.ui.request.LoginRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 账号密码登录
 */
public interface LoginService {
    @POST("users/login")
    Call<LoginResponse> getLogin(@Body LoginRequest loginRequest);
}
