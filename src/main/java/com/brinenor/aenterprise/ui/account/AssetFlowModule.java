/*
 * Fetches asset flow records for one page over Retrofit. It builds AssetFlowService from the JSON
 * Retrofit instance in OkHttpUtils and runs the call on the IO scheduler. The response or the
 * error is handed to an OnassetflowListener on the Android main thread. AssetFlowPresenter is the
 * listener that uses it.
 */
package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.AssetFlowRequest;
import com.brinenor.aenterprise.ui.response.AssetFlowResponse;
import com.brinenor.aenterprise.ui.services.AssetFlowService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 资产流水
 */
public class AssetFlowModule {
    public void getassetflow(AssetFlowRequest assestResquest, OnassetflowListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        AssetFlowService assestFlowService = retrofit.create(AssetFlowService.class);
        // The request object, with its page, size and user id, is passed straight to the service.
        // The Disposable is not kept, so the call runs to its end once subscribed.
        assestFlowService.flowdetail(assestResquest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AssetFlowResponse>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull AssetFlowResponse assestInfoResponse) {
                        listener.OnassetflowSuccess(assestInfoResponse);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        listener.OnassetflowFailure(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Both callbacks arrive on the main thread through observeOn, so the implementing presenter
     * can pass results straight to a view.
     */
    public interface OnassetflowListener {
        void OnassetflowSuccess(AssetFlowResponse assestInfoResponse);

        void OnassetflowFailure(Throwable throwable);

    }


}
