/*
 * Fetches TimeStampData for a TimestampRequest through TimeStampService. The call runs on the IO
 * scheduler, and the data or error goes to OnTimeStampListener on the main thread.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.autoloan.carservice.TimeStampService;
import com.brinenor.aenterprise.ui.request.TimeStampData;
import com.brinenor.aenterprise.ui.request.TimestampRequest;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * Keeps no state, and every getTimeStamp call builds its own service implementation.
 */
public class TimeStampModule {

    /**
     * Listener for getTimeStamp; the success method receives the TimeStampData object the service
     * emits.
     */
    public interface OnTimeStampListener{
        void OnTimeFailure(Throwable t);

        void OnTimeSuccess(TimeStampData timeStampDatas);
    }
    /**
     * 获取打时间戳信息
     *
     * @param timestampRequest
     * @param token
     * @param onTimeStampListener
     */
    public void getTimeStamp(TimestampRequest timestampRequest, String token, final OnTimeStampListener onTimeStampListener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        TimeStampService timeStampService = retrofit.create(TimeStampService.class);
        // The request object goes to the service unchanged; subscribing starts the call, and
        // getTimeStamp returns at once.
        timeStampService.getTimeStampData(timestampRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TimeStampData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TimeStampData timeStampData) {
                        // Each emitted TimeStampData is passed to the listener as is.
                        onTimeStampListener.OnTimeSuccess(timeStampData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onTimeStampListener.OnTimeFailure(e);
                    }

                    // Completion carries no data and is ignored.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
