package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 提交活体照片，对取证人进行实名认证
 */
public interface ParticipatorRnaService {
    @POST("clerk/customer/participatorRna")
    @Multipart
    Call<ParticipatorRnaResponse> participatorRna(@Part MultipartBody.Part biometricFile,
                                                  @Query("personInfoId") long personInfoId,
                                                  @Query("forensicId") long forensicId,
                                                  @Query("ignoreFr") boolean ignoreFr);
}
