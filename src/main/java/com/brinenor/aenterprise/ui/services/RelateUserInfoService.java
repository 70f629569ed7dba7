package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.RelateUserInfoResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 遗嘱关联时，根据用户名查询用户的姓名和手机号
 */
public interface RelateUserInfoService {
    @POST("users/getRelateUserInfo")
    Call<RelateUserInfoResponse> getrelateUserInfo(@Query("username") String uname);
}
