package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.AddRoleResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 新增个人取证人
 */
public interface AddCDHTRoleService {
    @POST("clerk/customer/addMattersPersonalParticipator")
    @Multipart
    Observable<AddRoleResponse> addRole(@Part MultipartBody.Part uploadFile1,
                                        @Part MultipartBody.Part uploadFile2,
                                        @Part MultipartBody.Part uploadBiometric,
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
                                        @Query("nationality") String nationality,
                                        @Query("validity") String validity,
                                        @Query("issuingAuthority") String issuingAuthority,
                                        @Query("identitySource") String identitySource);
}
