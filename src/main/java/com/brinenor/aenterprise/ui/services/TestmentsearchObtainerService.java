package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.TestmentObtainersResoponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 姓名查账号
 */
public interface TestmentsearchObtainerService {
    @POST("users/queryUsernameByRealname")
    Call<TestmentObtainersResoponse> searchObtainer(@Query("realname") String realname);
}
