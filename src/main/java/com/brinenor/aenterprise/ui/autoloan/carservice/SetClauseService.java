package com.brinenor.aenterprise.ui.autoloan.carservice;

import com.brinenor.aenterprise.ui.request.SetClauseRequest;
import com.brinenor.aenterprise.ui.response.SetClauseReponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 设定条款
 */
public interface SetClauseService {
    @POST("clerk/customer/setClause")
    Observable<SetClauseReponse> setclause(@Body SetClauseRequest setClauseRequest);
}
