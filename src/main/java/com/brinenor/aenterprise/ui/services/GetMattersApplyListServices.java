package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.GetMattersApplyListRequest;
import com.brinenor.aenterprise.ui.response.GetMattersApplyListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 事项列表（分页）
 */
public interface GetMattersApplyListServices {
    @POST("clerk/customer/getMattersApplyList")
    Call<GetMattersApplyListResponse> getMattersApplyList(@Body GetMattersApplyListRequest request);
}
