package com.brinenor.aenterprise.ui.autoloan.carservice;

import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取某个订单的所有案件对象
 */
public interface GetCDHTMatterInfoService {
    @POST("clerk/customer/getMattersInfo")
    Observable<MattersInfoResponse> getMatterIn(@Body GetMatterInfoRequest request);
}
