/*
 * Submits a ModifyBUCMatterInfoRequest through ModifyBDCMatterInfoService and hands the
 * ModifyMattersInfoResponse or the error to a listener. Work runs on the RxJava io scheduler and
 * results are observed on the Android main thread. The request is only issued by the subscribe at
 * the end of the chain, so the method returns before any listener call.
 */
package com.brinenor.aenterprise.ui.realestate.module;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.realestate.ModifyBDCMatterInfoService;
import com.brinenor.aenterprise.ui.request.ModifyBUCMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.ModifyMattersInfoResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetModifyBDCMatterInfoModule {
    public void getModifyBDCMatterInfo(ModifyBUCMatterInfoRequest request, OnGetModifyBDCMatterInfoListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ModifyBDCMatterInfoService service = retrofit.create(ModifyBDCMatterInfoService.class);
        // A service proxy is created again on every call from the Retrofit instance; the request
        // object is passed to getmodifyBDCMatterIn as given.
        service.getmodifyBDCMatterIn(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModifyMattersInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ModifyMattersInfoResponse value) {
                        // Runs on the main thread because of observeOn above, once for each value
                        // the Observable emits.
                        listener.OnModifyGetBDCMatterInfoSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure path: the throwable is forwarded as received, with no retry or
                        // mapping.
                        listener.OnModifyGetBDCMatterInfoFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Receives exactly one of the two outcomes for a request whose Observable ends in an error, or
     * success calls for each emitted value.
     */
    public interface OnGetModifyBDCMatterInfoListener {
        void OnModifyGetBDCMatterInfoSuccess(ModifyMattersInfoResponse response);

        void OnModifyGetBDCMatterInfoFailure(Throwable throwable);
    }
}
