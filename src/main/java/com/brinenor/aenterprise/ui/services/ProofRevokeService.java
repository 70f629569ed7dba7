package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.ProofRevokeRequest;
import com.brinenor.aenterprise.ui.response.ProofRevokeResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 撤销证明
 */
public interface ProofRevokeService {
    @POST("clerk/customer/proofRevoke")
    Call<ProofRevokeResponse> proofRevoke(@Body ProofRevokeRequest proofRevokeRequest);
}
