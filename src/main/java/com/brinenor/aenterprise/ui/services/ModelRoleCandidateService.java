package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.ModelRoleCandidateRequest;
import com.brinenor.aenterprise.ui.response.ModelRoleCandidateResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 得到模板取证人角色候选列表
 */
public interface ModelRoleCandidateService {
    @POST("clerk/customer/getModelRoleCandidateList")
    Observable<ModelRoleCandidateResponse> getModelRoleCandidaList(@Body ModelRoleCandidateRequest modelRoleCandidateRequest);
}
