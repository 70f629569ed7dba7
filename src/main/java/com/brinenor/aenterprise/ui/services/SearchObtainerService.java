package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.SearchObtainerRequest;
import com.brinenor.aenterprise.ui.response.SearchObtainerResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 查找取证人
 */
public interface SearchObtainerService {
    @POST("clerk/customer/searchObtainer")
    Call<SearchObtainerResponse> getSearchObtainer(@Body SearchObtainerRequest searchObtainerRequest);
}
