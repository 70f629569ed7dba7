package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.IdcardResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 身份证正面照片识别
 */
public interface IdcardService {
    @POST("users/idcardOcr")
    @Multipart
    Call<IdcardResponse> idcard(@Part MultipartBody.Part idcardFile);
}
