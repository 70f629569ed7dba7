package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.ModifyBusiManRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 修改员工信息
 */
public interface ModifyBusiManService {
    @POST("company/modifyBusiMan")
    Call<BaseResponse> modifyBusiMan(@Body ModifyBusiManRequest request);
}
