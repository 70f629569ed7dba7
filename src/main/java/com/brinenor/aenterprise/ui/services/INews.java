package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.GetNotaryListByIndexReponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 登录时按账号获取所属公证机构列表（运维服务器）；账号和密码放在请求体里，不进地址
 */
public interface INews {
    @FormUrlEncoded
    @POST("notary/getNotaryListByIndex")
    Call<GetNotaryListByIndexReponse> getFeed(@Field("username") String uname,
                                              @Field("password") String pwd);
}
