package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.GetlistProWitness;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 专业见证人列表
 */
public interface GetlistProWitnesstServices {
    @POST("clerk/customer/listProWitness")
    Call<ArrayList<GetlistProWitness>> getlistProWitness(@Query("uid") long uid);
}
