package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.DeleteParticipatorRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 删除取证人
 */
public interface DeleteParticipatorService {
    @POST("clerk/customer/deleteParticipator")
    Observable<BaseResponse> deleteParticipator(@Body DeleteParticipatorRequest request);
}
