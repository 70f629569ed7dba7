package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.ProofCreateRequest;
import com.brinenor.aenterprise.ui.response.ProofCreateReponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 生成证明
 */
public interface ProofCreateService {
    @POST("clerk/customer/proofCreate")
    Observable<ProofCreateReponse> proofcreate(@Body ProofCreateRequest proofCreateRequest);
}
