package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 添加人员
 */
public interface AddSalesManService {
    @POST("company/addSalesMan")
    Call<BaseResponse> addSalesMan(@Query("uid") long uid,
                                   @Query("name") String name,
                                   @Query("deptName") String deptName,
                                   @Query("mobile") String mobile,
                                   @Query("certNo") String certNo,
                                   @Query("username") String username,
                                   @Query("isManager") String isManager);
}
