package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.SetMattersLocationReponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 上传证据的位置信息
 */
public interface SetMattersLocationService {
    @POST("clerk/customer/setMattersLocation")
    Call<SetMattersLocationReponse> register(@Query("evidenceId") long evidenceId,
                                             @Query("longitude") double longitude,
                                             @Query("latitude") double latitude,
                                             @Query("detailAddress") String detailAddress);
}
