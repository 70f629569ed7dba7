package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.bean.UserInfor;
import com.brinenor.aenterprise.ui.request.UserInforResquest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取用户信息
 */
public interface UserInforService {
    @POST("users/getUserInfo")
    Call<UserInfor> getUserInfor(@Body UserInforResquest resquest);
}
