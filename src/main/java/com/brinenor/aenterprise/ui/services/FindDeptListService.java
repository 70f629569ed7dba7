package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.DeptResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 获取部门列表
 */
public interface FindDeptListService {
    @POST("company/findDeptList")
    Call<ArrayList<DeptResponse>> getDeptList(@Query("uid") long uid);
}
