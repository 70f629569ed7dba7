package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.OpenServiceRponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

/**
 * 开通服务
 */
public interface OpenService {
    @POST("account/openService")
    Observable<OpenServiceRponse> openservice();
}
