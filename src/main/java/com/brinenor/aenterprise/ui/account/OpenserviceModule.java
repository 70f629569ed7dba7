/*
 * Calls the open-service endpoint and reports the outcome to a listener. getOpenservice takes a
 * service proxy from the shared JSON Retrofit instance and sends the request on the RxJava io
 * scheduler. It switches back to the Android main thread before calling the listener, so a
 * presenter or view can react without changing threads itself.
 */
package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.response.OpenServiceRponse;
import com.brinenor.aenterprise.ui.services.OpenService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class OpenserviceModule {

    public void getOpenservice(final OnOpenserviceListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();

        OpenService openservice = retrofit.create(OpenService.class);
        // Only onNext and onError reach the listener; a successful response goes to
        // OnOpenserviceSuccess and any network or parsing error goes to OnOpenserviceFailure.
        openservice.openservice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OpenServiceRponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull OpenServiceRponse openServiceRponse) {
                        listener.OnOpenserviceSuccess(openServiceRponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        listener.OnOpenserviceFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Implemented by OpenservicePresenter; the module holds no reference to the listener after the
     * request ends.
     */
    public interface OnOpenserviceListener{
        void OnOpenserviceSuccess(OpenServiceRponse openServiceRponse);

        void OnOpenserviceFailure(Throwable e);
    }
}
