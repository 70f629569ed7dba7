/*
 * Requests a time sign through TimeSignServise and delivers the GetTimeSignReponse or the error to
 * a getTimeSignListener. The call is made on the RxJava io scheduler and results are observed on
 * the Android main thread. The method returns as soon as the subscription is set up, so callers
 * must wait for the listener rather than read a result.
 */
package com.brinenor.aenterprise.ui.realestate.module;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;
import com.brinenor.aenterprise.ui.services.TimeSignServise;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class GetTimeSignModule {
    /**
     * Callback pair for getTimeSign; both methods are invoked on the Android main thread.
     */
    public interface getTimeSignListener {
        void ongetTimeSignSuccess(GetTimeSignReponse getTimeSignReponse);

        void ongetTimeSignFailure(Throwable throwable);
    }

    public void getTimeSign(GetTimeSignRequest resquest, getTimeSignListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        TimeSignServise service = retrofit.create(TimeSignServise.class);
        // The request object reaches the service unchanged; building the Retrofit service here
        // means each call gets its own proxy.
        service.getTimeSign(resquest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetTimeSignReponse>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull GetTimeSignReponse response) {
                        // Success path: the response is handed to the listener as it arrived.
                        listener.ongetTimeSignSuccess(response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error ends the stream, so no success call follows it for this
                        // request.
                        listener.ongetTimeSignFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
