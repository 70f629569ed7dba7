/*
 * Sends a finish-matter request through a Retrofit service built from
 * OkHttpUtils.getJsonInstance(), runs the call on RxJava's io scheduler and observes it on the
 * Android main thread. Each response is handed to FinishMatterOnSuccess and any error to
 * FinishMatterOnFailure, so listeners may touch the UI. The Disposable from onSubscribe is not
 * kept, so the call cannot be cancelled from here.
 */
package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;
import com.brinenor.aenterprise.ui.services.FinishMatterService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class FinishMatterModule {
    public void finishMatter(FinishMatterRequest request,final OnFinishMatterListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        // A new service proxy is built for each call.
        FinishMatterService service = retrofit.create(FinishMatterService.class);
        service.finishMatter(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FinishMatterResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FinishMatterResponse value) {
                // The response is forwarded as is, and any check of its contents is left to the
                // listener.
                listener.FinishMatterOnSuccess(value);

            }

            @Override
            public void onError(Throwable e) {
                listener.FinishMatterOnFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public interface OnFinishMatterListener{
        void FinishMatterOnSuccess(FinishMatterResponse response);
        void FinishMatterOnFailure(Throwable throwable);
    }
}
