/*
 * Sends a participator deletion request through a Retrofit service and reports the outcome to a
 * listener supplied by the caller. Each call builds a new service proxy from the JSON Retrofit
 * instance, runs the request on the RxJava io scheduler and moves delivery to the Android main
 * thread, so listener methods may update views directly.
 */
package com.brinenor.aenterprise.ui.realestate.module;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.DeleteParticipatorRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.services.DeleteParticipatorService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeleteParticipatorModule {
    public void deleteParticipator(DeleteParticipatorRequest request, OnDeleteParticipatorListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        DeleteParticipatorService service = retrofit.create(DeleteParticipatorService.class);
        // Nothing is sent until subscribe runs at the end of this chain; the method returns at
        // once and the listener is called later.
        service.deleteParticipator(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        // Passes the BaseResponse on unchanged; any check of its contents is left
                        // to the listener.
                        listener.OnDeleteParticipatorSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors signalled by the service Observable come here instead of the
                        // success callback, and the chain ends after this call.
                        listener.OnDeleteParticipatorFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public interface OnDeleteParticipatorListener{
        void OnDeleteParticipatorSuccess(BaseResponse response);
        void OnDeleteParticipatorFailure(Throwable throwable);
    }
}
