package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.RelateRegisterRequest;
import com.brinenor.aenterprise.ui.response.RelateRegisterResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 关联立案
 */
public interface RelateRegisterService {
    @POST("clerk/customer/relateRegister")
    Call<RelateRegisterResponse> relateRegister(@Body RelateRegisterRequest resquest);
}
