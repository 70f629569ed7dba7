package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.InquiryPersonListRequest;
import com.brinenor.aenterprise.ui.response.InquiryPersonListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 视频询问人员列表
 */
public interface InquiryPersonListService {
    @POST("clerk/customer/getInquiryPersonList")
    Call<InquiryPersonListResponse> getInquiryPersonList(@Body InquiryPersonListRequest request);
}
