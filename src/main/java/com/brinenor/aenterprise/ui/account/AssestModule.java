/*
 * Fetches asset information over Retrofit. It builds AssestService from the JSON Retrofit instance
 * in OkHttpUtils and runs the call on the IO scheduler. The response or error is delivered to the
 * caller's OnassetListener on the Android main thread. AssetPresenter is the listener that uses
 * it.
 */
package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.AssestResquest;
import com.brinenor.aenterprise.ui.response.AssestInfoResponse;
import com.brinenor.aenterprise.ui.services.AssestService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 资产信息
 */
public class AssestModule {
    /**
     * 获取资产信息
     */
    public void getAuthInfo(AssestResquest assestResquest, OnassetListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        AssestService assestService = retrofit.create(AssestService.class);

        // The Disposable passed to onSubscribe is not stored, so nothing here cancels the call
        // once it starts. onComplete does nothing, so the listener hears only the response or the
        // error.
        assestService.getassest(assestResquest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AssestInfoResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AssestInfoResponse assestInfoResponse) {
                        listener.OnassetSuccess(assestInfoResponse);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        listener.OnassetFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Both callbacks run on the Android main thread because of observeOn, so implementers may
     * update views directly.
     */
    public interface OnassetListener {
        void OnassetSuccess(AssestInfoResponse assestInfoResponse);

        void OnassetFailure(Throwable throwable);
    }
}
