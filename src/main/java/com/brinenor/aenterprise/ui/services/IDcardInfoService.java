package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.IdcardInfoResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 根据身份证号查询出生日期、性别、地址
 */
public interface IDcardInfoService {
    @POST("users/getIdcardInfo")
    Call<IdcardInfoResponse> getIDcardInfo(@Query("certNo") String certNo);
}
