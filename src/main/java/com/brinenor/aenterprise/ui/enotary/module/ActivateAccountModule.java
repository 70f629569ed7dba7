/*
 * Sends an account-activation request through Retrofit and RxJava and reports the outcome to a
 * listener the caller supplies. activateAccount builds a service proxy and runs the call on the io
 * scheduler. It then switches delivery to the Android main thread and passes a response to
 * OnActivateSuccess or an error to OnActivaterFailure. The class keeps no state between calls.
 */
package com.brinenor.aenterprise.ui.enotary.module;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.ActivateAccountRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.services.ActivateAccountService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 激活账号
 */

public class ActivateAccountModule {
    /**
     * 激活账号回调
     */
    public interface OnActivateAccountListener {
        /**
         * 激活账号成功
         */
        void OnActivateSuccess(BaseResponse response);

        /**
         * 激活账号失败
         */
        void OnActivaterFailure(Throwable throwable);


    }

    /**
     * Returns before the request finishes. The listener is used only later, on the main thread, so
     * a null listener fails when the result arrives and not here.
     */
    public void activateAccount(ActivateAccountRequest request, OnActivateAccountListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ActivateAccountService service = retrofit.create(ActivateAccountService.class);
        service.activateAccount(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResponse response) {
                listener.OnActivateSuccess(response);

            }

            @Override
            public void onError(@NonNull Throwable e) {
                listener.OnActivaterFailure(e);

            }

            // If the stream completes without emitting a response, neither listener method runs.
            @Override
            public void onComplete() {

            }
        });
    }
}
