package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.AddRoleResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 增加参与人身份信息
 */
public interface AddelatePersonService {
    @POST("clerk/customer/addRelatePerson")
    @Multipart
    Call<AddRoleResponse> addRelatePerson(@Part MultipartBody.Part uploadFile1,
                                          @Part MultipartBody.Part uploadFile2,
                                          @Query("forensicId") long forensicId,
                                          @Query("mobile") String mobile,
                                          @Query("name") String name,
                                          @Query("certType") int certType,
                                          @Query("certNo") String certNo,
                                          @Query("certAddress") String certAddress,
                                          @Query("homeAddress") String homeAddress,
                                          @Query("relateName") String relateName,
                                          @Query("aliveFlag") String aliveFlag,
                                          @Query("benefitFlag") String benefitFlag,
                                          @Query("createTableFlag") String createTableFlag,
                                          @Query("remark") String remark,
                                          @Query("tableId") int tableId,
                                          @Query("deathDate") String deathDate);
}
