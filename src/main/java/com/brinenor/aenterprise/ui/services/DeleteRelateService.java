package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.DelRelatePersonResopnse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 删除参与人的信息
 */
public interface DeleteRelateService {
    @POST("clerk/customer/deleteRelatePerson")
    Call<DelRelatePersonResopnse> deleteRelateService(@Query("id") long id);
}
