/*
 * Requests the open-service endpoint through Retrofit and hands the result to a listener supplied
 * by the caller. Each call to getOpenYDLYservice builds a service proxy from the shared JSON
 * Retrofit instance. It runs the request on the RxJava io scheduler and delivers the outcome on
 * the Android main thread, so listener code may touch views directly.
 */
package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.response.OpenServiceRponse;
import com.brinenor.aenterprise.ui.services.OpenYDLYService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class OpenYDLYserviceModule {

    public void getOpenYDLYservice(final OnOpenYDLYserviceListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();

        OpenYDLYService openYDLYService = retrofit.create(OpenYDLYService.class);
        // A Retrofit observable emits either one response or one error, so exactly one listener
        // method runs per call. onSubscribe and onComplete are left empty, so the Disposable is
        // not kept.
        openYDLYService.openservice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpenServiceRponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull OpenServiceRponse openServiceRponse) {
                        listener.OnOpenYDLYserviceSuccess(openServiceRponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        listener.OnOpenYDLYserviceFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both callbacks arrive on the main thread because of observeOn above.
     */
    public interface OnOpenYDLYserviceListener{
        void OnOpenYDLYserviceSuccess(OpenServiceRponse openServiceRponse);

        void OnOpenYDLYserviceFailure(Throwable e);
    }
}
