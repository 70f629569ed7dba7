/*
 * Retrofit interface that POSTs three file parts and a person's identity fields to
 * users/saveIndividualVerifyInfo, returning a Call that runs on execute or enqueue. Here certType
 * is a boxed Integer, unlike the int in AddIdentityInfoService, so passing null leaves certType
 * out of the query string.
 */
package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.UserInfoReponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UploadUserInfoService {
    @POST("users/saveIndividualVerifyInfo")
    @Multipart
    Call<UserInfoReponse> upload(@Part MultipartBody.Part file,
                                 @Part MultipartBody.Part filezim,
                                 @Part MultipartBody.Part filezfm,
                                 @Query("uid") long uid, @Query("name") String name,
                                 @Query("mobile") String mobile, @Query("gender") String gender,
                                 @Query("birthday") String birthday, @Query("certAddress") String certAddress,
                                 @Query("certType") Integer certType, @Query("certNo") String certNo);
}
