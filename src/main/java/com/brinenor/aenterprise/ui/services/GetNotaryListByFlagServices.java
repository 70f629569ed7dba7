package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.GetNotaryListByFlagReponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 按位置获取所有的公证处数据（运维服务器）
 */
public interface GetNotaryListByFlagServices {
    @GET("notary/getNotaryListByFlag")
    Call<GetNotaryListByFlagReponse> getnotaryList(@Query("longitude") double longitude,
                                                   @Query("latitude") double latitude);
}
