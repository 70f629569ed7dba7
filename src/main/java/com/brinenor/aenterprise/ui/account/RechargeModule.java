/*
 * Sends a recharge order to the server and reports the response to a listener. getrecharge takes a
 * service proxy from the shared JSON Retrofit instance and passes the RechargeRequest to it
 * unchanged. The call runs on the RxJava io scheduler, and its result is delivered on the Android
 * main thread so the receiving view can update dialogs and toasts directly.
 */
package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.RechargeRequest;
import com.brinenor.aenterprise.ui.response.RechargeResponse;
import com.brinenor.aenterprise.ui.services.RechargeService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class RechargeModule {

    /*
     * 发起充值请求
     */
    public void getrecharge(RechargeRequest resquest, final OnrechargeListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();

        RechargeService rechargeService = retrofit.create(RechargeService.class);
        // The server's response reaches OnrechargeSuccess whatever its retCode; only transport or
        // parsing errors go to OnrechargeFailure. onSubscribe and onComplete are empty, so the
        // subscription is not kept.
        rechargeService.getrecharge(resquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RechargeResponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull RechargeResponse rechargeResponse) {
                        listener.OnrechargeSuccess(rechargeResponse);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        listener.OnrechargeFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * RechargePresenter implements this, and both methods run on the main thread.
     */
    public interface OnrechargeListener {
        void OnrechargeSuccess(RechargeResponse rechargeResponse);

        void OnrechargeFailure(Throwable e);
    }
}
