/*
 * Retrofit interface that POSTs a GetTimeSignRequest body, serialized by the Retrofit instance's
 * converter, to clerk/customer/timesign; the Observable sends nothing until subscribed.
 */
package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TimeSignServise {
    @POST("clerk/customer/timesign")
    Observable<GetTimeSignReponse> getTimeSign(@Body GetTimeSignRequest timeSignRequest);

}
