package com.brinenor.aenterprise.ui.autoloan.carservice;

import com.brinenor.aenterprise.ui.request.TimeStampData;
import com.brinenor.aenterprise.ui.request.TimestampRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取打时间戳信息
 */
public interface TimeStampService {
    @POST("clerk/customer/timestamp")
    Observable<TimeStampData> getTimeStampData(@Body TimestampRequest timestampRequest);
}
