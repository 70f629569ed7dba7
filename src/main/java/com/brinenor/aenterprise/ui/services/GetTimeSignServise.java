package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取证据摘要的时间戳签名
 */
public interface GetTimeSignServise {
    @POST("clerk/customer/timesign")
    Call<GetTimeSignReponse> getTimeSign(@Body GetTimeSignRequest timeSignRequest);
}
