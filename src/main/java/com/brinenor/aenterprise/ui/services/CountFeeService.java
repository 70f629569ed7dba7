package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.CountFeeRequest;
import com.brinenor.aenterprise.ui.response.CountFeeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 续费时计算费用
 */
public interface CountFeeService {
    @POST("clerk/customer/countFee")
    Call<CountFeeResponse> getCountFee(@Body CountFeeRequest request);
}
