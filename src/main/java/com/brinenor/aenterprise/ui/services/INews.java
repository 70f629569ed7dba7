package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.GetNotaryListByIndexReponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 登录时按账号获取所属公证机构列表（运维服务器）
 */
public interface INews {
    @GET("notary/getNotaryListByIndex")
    Call<GetNotaryListByIndexReponse> getFeed(@Query("username") String uname,
                                              @Query("password") String pwd);
}
