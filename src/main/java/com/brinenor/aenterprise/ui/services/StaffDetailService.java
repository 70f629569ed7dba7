package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.StaffDetailRequest;
import com.brinenor.aenterprise.ui.response.StaffResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 员工详情
 */
public interface StaffDetailService {
    @POST("company/staffDetail")
    Call<StaffResponse> getStaffDetail(@Body StaffDetailRequest request);
}
