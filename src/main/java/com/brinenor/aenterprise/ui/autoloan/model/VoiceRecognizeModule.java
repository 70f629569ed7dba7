/*
 * Sends a VoiceRecognizeRequest to the server through a Retrofit service and hands back the
 * VoiceRecognizeResponse through a listener. The request runs on the IO scheduler and the
 * callbacks run on the Android main thread. The module keeps no state.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.autoloan.carservice.VoiceRecognizeService;
import com.brinenor.aenterprise.ui.request.VoiceRecognizeRequest;
import com.brinenor.aenterprise.ui.response.VoiceRecognizeResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class VoiceRecognizeModule {
    public interface OnVoiceRecognizeListener {
        void OnVoiceRecognizeSuccess(VoiceRecognizeResponse response);

        void OnVoiceRecognizeFailure(Throwable throwable);
    }

    /**
     * Builds a fresh service proxy from the shared JSON Retrofit instance and forwards request
     * unchanged. It returns at once; the result arrives later through listener.
     */
    public void doVoiceRecognize(VoiceRecognizeRequest request, final OnVoiceRecognizeListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        VoiceRecognizeService service = retrofit.create(VoiceRecognizeService.class);
        service.getVoiceRecognize(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoiceRecognizeResponse>() {
                    // The Disposable is not kept, so nothing here stops the request once it is
                    // sent.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VoiceRecognizeResponse value) {
                        // The response is passed through unexamined, so the listener must check
                        // it.
                        listener.OnVoiceRecognizeSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the stream signals ends it and reaches the failure callback on
                        // the main thread.
                        listener.OnVoiceRecognizeFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
