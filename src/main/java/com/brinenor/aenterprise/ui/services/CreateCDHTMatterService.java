package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.CreateMattersRequest;
import com.brinenor.aenterprise.ui.response.MattersResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 新增事项
 */
public interface CreateCDHTMatterService {
    @POST("clerk/customer/createMatters")
    Observable<MattersResponse> createMatter(@Body CreateMattersRequest mattersRequest);
}
