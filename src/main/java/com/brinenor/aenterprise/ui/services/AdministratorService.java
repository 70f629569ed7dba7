package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.AdministratorResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 上传营业执照，读取证件信息
 */
public interface AdministratorService {
    @POST("company/adminEnroll")
    @Multipart
    Call<AdministratorResponse> adminEnroll(@Part MultipartBody.Part buslicFile);
}
