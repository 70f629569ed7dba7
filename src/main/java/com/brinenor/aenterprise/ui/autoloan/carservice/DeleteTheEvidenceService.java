package com.brinenor.aenterprise.ui.autoloan.carservice;

import com.brinenor.aenterprise.ui.request.DeleteTheEvidenceRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 删除操作所有者操作的证据
 */
public interface DeleteTheEvidenceService {
    @POST("clerk/customer/deleteTheEvidence")
    Observable<BaseResponse> deleteTheEvidence(@Body DeleteTheEvidenceRequest deleteTheEvidenceRequest);
}
