/*
 * Retrofit interface that POSTs one multipart file to users/verifyPersonFace with the personDID
 * query value, returning a Call that runs on execute or enqueue.
 */
package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.VerifyPersonFaceResopnse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface VerifyPersonFaceService {
    @POST("users/verifyPersonFace")
    @Multipart
    Call<VerifyPersonFaceResopnse> verifyPersonFace(@Part MultipartBody.Part file,
                                                    @Query("personDID") String personDID);
}
