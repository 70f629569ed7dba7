package com.brinenor.aenterprise.ui.realestate;

import com.brinenor.aenterprise.ui.request.ModifyBUCMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.ModifyMattersInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 修改不动产事项信息
 */
public interface ModifyBDCMatterInfoService {
    @POST("clerk/customer/modifyBDCMattersInfo")
    Observable<ModifyMattersInfoResponse> getmodifyBDCMatterIn(@Body ModifyBUCMatterInfoRequest request);
}
