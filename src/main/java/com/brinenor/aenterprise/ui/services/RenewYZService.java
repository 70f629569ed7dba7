package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.RenewYzRequest;
import com.brinenor.aenterprise.ui.response.RenewYzResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 遗嘱续费
 */
public interface RenewYZService {
    @POST("clerk/customer/renewMatters")
    Call<RenewYzResponse> getRenewYz(@Body RenewYzRequest renewYzRequest);
}
