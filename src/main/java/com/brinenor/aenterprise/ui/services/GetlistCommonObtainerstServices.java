package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.CommonObtainersRequest;
import com.brinenor.aenterprise.ui.response.CommonObtainersResoponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 常用取证人列表
 */
public interface GetlistCommonObtainerstServices {
    @POST("clerk/customer/listCommonObtainers")
    Call<CommonObtainersResoponse> getlist(@Body CommonObtainersRequest bean);
}
