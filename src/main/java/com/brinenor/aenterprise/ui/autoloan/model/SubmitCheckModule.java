/*
 * Sends a FinishMatterRequest, the same request type AdminFinishMatterModule uses, through
 * SubmitCheckService and reports the SubmitCheckRespose or error to OnSubmitCheckListener. The
 * call runs on the IO scheduler, and the callbacks run on the main thread.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.autoloan.carservice.SubmitCheckService;
import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.SubmitCheckRespose;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 取证 提交查验
 */
public class SubmitCheckModule {

    /**
     * 提交查验
     *
     * @param finishMatterRequest
     * @param onSubmitCheckListener
     */

    public void submitCheck(FinishMatterRequest finishMatterRequest, final OnSubmitCheckListener onSubmitCheckListener){

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        SubmitCheckService submitCheckService = retrofit.create(SubmitCheckService.class);
        // The request is sent unchanged, and submitCheck returns before any reply.
        submitCheckService.submitCheck(finishMatterRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubmitCheckRespose>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubmitCheckRespose submitCheckRespose) {
                        // The response is forwarded as parsed, and this module reads nothing from
                        // it.
                        onSubmitCheckListener.OnSubmitCheckSuccess(submitCheckRespose);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the request stream arrive here as the raw Throwable.
                        onSubmitCheckListener.OnSubmitCheckFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Callback pair for submitCheck; both methods are invoked on the main thread.
     */
    public interface OnSubmitCheckListener{
        void OnSubmitCheckFailure(Throwable t);

        void OnSubmitCheckSuccess(SubmitCheckRespose submitCheckRespose);
    }
}
