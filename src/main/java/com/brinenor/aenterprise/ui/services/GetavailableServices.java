package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.GetavailableRequest;
import com.brinenor.aenterprise.ui.response.GetavailableReponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取可用号码
 */
public interface GetavailableServices {
    @POST("clerk/customer/getAvailableNumber")
    Call<GetavailableReponse> getavailable(@Body GetavailableRequest getavailableRequest);
}
