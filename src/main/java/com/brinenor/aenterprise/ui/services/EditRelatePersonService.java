package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.EditRelatePersonResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 修改参与人的身份证信息
 */
public interface EditRelatePersonService {
    @POST("clerk/customer/editRelatePerson")
    @Multipart
    Call<EditRelatePersonResponse> editRelatePerson(@Query("id") long id,
                                                    @Part MultipartBody.Part uploadFile1,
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
