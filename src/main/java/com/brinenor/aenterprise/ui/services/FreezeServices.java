package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.FreezeRequest;
import com.brinenor.aenterprise.ui.response.FreezeReponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 员工冻结
 */
public interface FreezeServices {
    @POST("company/freezeStaff")
    Call<FreezeReponse> setfreeze(@Body FreezeRequest request);
}
