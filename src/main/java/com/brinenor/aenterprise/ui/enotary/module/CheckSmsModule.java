/*
 * Submits an SMS check request through ActivityUserCountSmsService.SmsCheck and reports the
 * outcome to an OnCheckSmsListener. The work runs on the io scheduler and results are observed on
 * the Android main thread. The module holds no state, so one instance can serve repeated checks.
 */
package com.brinenor.aenterprise.ui.enotary.module;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.SmsCheckRequest;
import com.brinenor.aenterprise.ui.response.SmsCheckResponse;
import com.brinenor.aenterprise.ui.services.ActivityUserCountSmsService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 验证短信
 */

public class CheckSmsModule {
    /**
     * 验证短信回调
     */
    public interface OnCheckSmsListener {
        /**
         * 验证短信成功
         */
        void OncheckSmsSuccess(SmsCheckResponse smsCheckResponse);

        /**
         * 验证短信失败
         */
        void OncheckSmsFailure(Throwable throwable);
    }
    /**
     * Does not block: it returns before the request finishes, and the listener is called later
     * with either the response or the throwable.
     */
    public void checkSms(SmsCheckRequest request , OnCheckSmsListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ActivityUserCountSmsService service = retrofit.create(ActivityUserCountSmsService.class);
        service.SmsCheck(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SmsCheckResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SmsCheckResponse value) {
                listener.OncheckSmsSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                listener.OncheckSmsFailure(e);
            }

            // Completion without an earlier onNext leaves the listener uncalled.
            @Override
            public void onComplete() {

            }
        });

    }

}
