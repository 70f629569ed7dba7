package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.DocResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 获取文档
 */
public interface GetDocService {
    @GET("users/getDoc")
    Observable<DocResponse> getdoc();
}
