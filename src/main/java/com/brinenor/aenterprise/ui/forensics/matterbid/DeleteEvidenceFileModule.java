/*
 * Sends a delete-evidence request to the server through a Retrofit service built from
 * OkHttpUtils.getJsonInstance(). The call runs on RxJava's io scheduler, and results switch to the
 * Android main thread before the listener is called, so the listener may update the UI directly.
 * Each emitted response goes to OnDeleteFileSuccess and any error to OnDeleteFileFailure. The
 * Disposable passed to onSubscribe is not kept, so a started call cannot be cancelled from here.
 */
package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.DeleteEvidenceRequest;
import com.brinenor.aenterprise.ui.response.DeleteEvidenceResponse;
import com.brinenor.aenterprise.ui.services.DeleteEvidenceServices;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DeleteEvidenceFileModule {
    public void deletefile(DeleteEvidenceRequest request,final OnDeleteFileListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        // A new service proxy is created on every call.
        DeleteEvidenceServices service = retrofit.create(DeleteEvidenceServices.class);
        service.deletefile(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DeleteEvidenceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DeleteEvidenceResponse value) {
                listener.OnDeleteFileSuccess(value);

            }

            @Override
            public void onError(Throwable e) {
                // Network, HTTP-status and parsing errors all end here as one Throwable.
                listener.OnDeleteFileFailure(e);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnDeleteFileListener{
        void OnDeleteFileSuccess(DeleteEvidenceResponse response);
        void OnDeleteFileFailure(Throwable throwable);
    }
}
