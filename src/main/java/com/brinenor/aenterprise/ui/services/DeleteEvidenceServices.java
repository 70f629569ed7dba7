package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.DeleteEvidenceRequest;
import com.brinenor.aenterprise.ui.response.DeleteEvidenceResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 删除证据文件
 */
public interface DeleteEvidenceServices {
    @POST("clerk/customer/deleteEvidence")
    Observable<DeleteEvidenceResponse> deletefile(@Body DeleteEvidenceRequest request);
}
