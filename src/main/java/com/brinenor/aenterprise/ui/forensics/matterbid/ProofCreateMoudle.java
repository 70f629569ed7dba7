/*
 * Sends a proof-creation request through a Retrofit service built from
 * OkHttpUtils.getJsonInstance(). The call runs on RxJava's io scheduler and is observed on the
 * Android main thread, so the listener may update the UI. Each response is passed to
 * OnCreateProofSuccess and any error to OnCreateProofFailure. The Disposable from onSubscribe is
 * dropped, so the call cannot be cancelled once started.
 */
package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.ProofCreateRequest;
import com.brinenor.aenterprise.ui.response.ProofCreateReponse;
import com.brinenor.aenterprise.ui.services.ProofCreateService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ProofCreateMoudle {

    public void createProofr(ProofCreateRequest proofCreateRequest, final OnCreateProofListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        // A new service proxy is built on every call.
        ProofCreateService service = retrofit.create(ProofCreateService.class);
        service.proofcreate(proofCreateRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ProofCreateReponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ProofCreateReponse value) {
                // The response is handed over unchecked, and any judging of its contents is left
                // to the listener.
                listener.OnCreateProofSuccess(value);
            }

            @Override
            public void onError(Throwable e) {
                listener.OnCreateProofFailure(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public interface OnCreateProofListener{
        void OnCreateProofSuccess(ProofCreateReponse response);
        void OnCreateProofFailure(Throwable throwable);
    }
}
