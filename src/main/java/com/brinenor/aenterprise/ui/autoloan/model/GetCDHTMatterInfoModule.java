/*
 * Fetches details of a matter: getMatterInfo sends a GetMatterInfoRequest through
 * GetCDHTMatterInfoService, runs the call on the IO scheduler and delivers the MattersInfoResponse
 * or error to OnGetMatterInfoListener on the main thread.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.autoloan.GetCDHTMatterInfoService;
import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 获取事项信息
 */
public class GetCDHTMatterInfoModule {

    /**
     * Listener for getMatterInfo; onNext drives success and onError drives failure, both on the
     * main thread.
     */
    public interface OnGetMatterInfoListener{
        void OnGetMatterInfoFailure(Throwable t);
        void OnGetMatterInfoSuccess(MattersInfoResponse mattersInfoResponse);
    }

    /**
     * 获取事项信息
     *
     * @param getMatterInfoRequest
     * @param onGetMatterInfoListener
     */
    public void getMatterInfo(GetMatterInfoRequest getMatterInfoRequest, final OnGetMatterInfoListener onGetMatterInfoListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetCDHTMatterInfoService getMatterInfoService = retrofit.create(GetCDHTMatterInfoService.class);
        // getMatterIn is the service's method for this request; the request object goes out
        // unchanged, and getMatterInfo returns before the response arrives.
        getMatterInfoService.getMatterIn(getMatterInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MattersInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MattersInfoResponse mattersInfoRespon) {
                        // The response is handed over as parsed, and this module does not look
                        // inside it.
                        onGetMatterInfoListener.OnGetMatterInfoSuccess(mattersInfoRespon);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onGetMatterInfoListener.OnGetMatterInfoFailure(e);
                    }

                    // Completion is ignored, so a stream ending without an item would leave the
                    // listener uncalled.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
