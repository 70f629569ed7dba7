package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.OpenServiceRponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * 开通移动录音服务
 */
public interface OpenYDLYService {
    @POST("account/openYDLYService")
    Observable<OpenServiceRponse> openservice();
}
