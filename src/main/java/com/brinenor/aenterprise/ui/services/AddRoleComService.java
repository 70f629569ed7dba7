package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.AddRoleResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 新增企业取证人
 */
public interface AddRoleComService {
    @POST("clerk/customer/addMattersCompanyParticipator")
    @Multipart
    Observable<AddRoleResponse> addRoleCom(@Part MultipartBody.Part uploadFile1,
                                           @Part MultipartBody.Part uploadFile2,
                                           @Part MultipartBody.Part uploadBiometric,
                                           @Part MultipartBody.Part uploadBusiLic,
                                           @Query("companyName") String companyName,
                                           @Query("uid") long uid,
                                           @Query("forensicId") long matterId,
                                           @Query("role") String role,
                                           @Query("certNo") String certNo,
                                           @Query("mobile") String mobile,
                                           @Query("name") String name,
                                           @Query("gender") String gender,
                                           @Query("birthday") String birthday,
                                           @Query("certAddress") String certAddress,
                                           @Query("certType") int certType,
                                           @Query("identitySource") String identitySource);
}
