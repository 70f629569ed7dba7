package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.PersonnalListRequest;
import com.brinenor.aenterprise.ui.response.PersonnalListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 人员管理列表
 */
public interface PersonalListService {
    @POST("company/personalList")
    Call<PersonnalListResponse> getPersonalList(@Body PersonnalListRequest personnalListRequest);
}
