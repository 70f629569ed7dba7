/*
 * Retrofit interface for a multipart POST to users/addIdentityInfo, sending three file parts
 * followed by identity fields in the query string. Because it returns an RxJava Observable, no
 * request goes out until something subscribes, and the Retrofit instance needs an RxJava call
 * adapter for this return type.
 */
package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.AddIdentityInfoResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AddIdentityInfoService {
    @POST("users/addIdentityInfo")
    @Multipart
    Observable<AddIdentityInfoResponse> addIdentityInfor(
            @Part MultipartBody.Part file,
            @Part MultipartBody.Part filezim,
            @Part MultipartBody.Part filezfm,
            @Query("uid") long uid,
            @Query("name") String name,
            @Query("mobile") String mobile,
            @Query("gender") String gender,
            @Query("birthday") String birthday,
            @Query("certAddress") String certAddress,
            @Query("certType") int certType,
            @Query("certNo") String certNo);

}
