package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.FindRelatePersonResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 查询参与人的信息
 */
public interface FindRelateService {
    @POST("clerk/customer/findRelatePerson")
    Call<FindRelatePersonResponse> findRelatePerson(@Query("id") long id);
}
