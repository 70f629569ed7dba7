package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.GetlistRelatePerson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 参与人列表
 */
public interface GetlistRelatePersonListServices {
    @POST("clerk/customer/listRelatePerson")
    Call<ArrayList<GetlistRelatePerson>> getlistRelate(@Query("uid") long uid,
                                                       @Query("forensicId") long forensicId);
}
