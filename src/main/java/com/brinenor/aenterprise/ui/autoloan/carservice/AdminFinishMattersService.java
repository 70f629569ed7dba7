package com.brinenor.aenterprise.ui.autoloan.carservice;

import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 管理员调用 结束事项
 */
public interface AdminFinishMattersService {
    @POST("clerk/customer/adminFinishMatters")
    Observable<FinishMatterResponse> adminFinishMatter(@Body FinishMatterRequest finishMatterRequest);
}
