package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.StaffDetailRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 删除员工
 */
public interface DeleteStaffService {
    @POST("company/deleteStaff")
    Call<BaseResponse> deleteStaff(@Body StaffDetailRequest request);
}
