package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.ui.response.MattersInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 修改事项信息
 */
public interface ModifyMattersInfoService {
    @POST("clerk/customer/modifyMattersInfo")
    Observable<MattersInfoResponse> modifyMattersInfo(@Body ModifyMattersInfoRequest request);
}
