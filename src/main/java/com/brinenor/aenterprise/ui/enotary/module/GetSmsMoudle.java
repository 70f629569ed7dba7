/*
 * Requests an SMS verification code for a mobile number through SmsService.smsverify and reports
 * the result to an OnGetsmsListener. The call runs on the io scheduler and callbacks arrive on the
 * Android main thread. The class keeps no state.
 */
package com.brinenor.aenterprise.ui.enotary.module;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.response.SmsResponse;
import com.brinenor.aenterprise.ui.services.SmsService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 获取验证码
 */

public class GetSmsMoudle {
    /**
     * 发送验证码回调
     */
    public interface OnGetsmsListener {
        /**
         * 发送短信验证成功
         */
        void OnGetsmsSuccess(SmsResponse smsResponse);

        /**
         * 发送短信验证失败
         */
        void OnGetsmsFailure(Throwable throwable);
    }

    /**
     * mobile is passed through unchanged, so any formatting or validation must happen before this
     * call. The method returns before the request completes.
     */
    public void getsms(String mobile, OnGetsmsListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        SmsService service = retrofit.create(SmsService.class);
        service.smsverify(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SmsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SmsResponse value) {
                listener.OnGetsmsSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                listener.OnGetsmsFailure(e);
            }

            // If no response is emitted before completion, neither callback runs.
            @Override
            public void onComplete() {

            }
        });
    }

}
