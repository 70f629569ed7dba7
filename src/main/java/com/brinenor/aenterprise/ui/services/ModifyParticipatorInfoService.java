package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.ModifyParticipatorInfoRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 修改取证人信息
 */
public interface ModifyParticipatorInfoService {
    /**
     * Only the changed person fields, as a JSON body.
     */
    @POST("clerk/customer/modifyParticipatorInfo")
    Observable<BaseResponse> modifyParticipatorInfo(@Body ModifyParticipatorInfoRequest modifyParticipatorInfoRequest);

    /**
     * New images as multipart parts; the person fields travel in the query string.
     */
    @POST("clerk/customer/modifyMattersParticipator")
    @Multipart
    Observable<BaseResponse> modifyParticipatorInfo(@Part MultipartBody.Part uploadFile1,
                                                    @Part MultipartBody.Part uploadFile2,
                                                    @Part MultipartBody.Part uploadBiometric,
                                                    @Part MultipartBody.Part uploadBusiLic,
                                                    @Query("companyName") String companyName,
                                                    @Query("uid") long uid,
                                                    @Query("personInfoId") long personInfoId,
                                                    @Query("role") String role,
                                                    @Query("certNo") String certNo,
                                                    @Query("mobile") String mobile,
                                                    @Query("name") String name,
                                                    @Query("gender") String gender,
                                                    @Query("birthday") String birthday,
                                                    @Query("certAddress") String certAddress,
                                                    @Query("certType") int certType,
                                                    @Query("type") String type);
}
