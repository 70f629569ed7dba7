/*
 * Uploads a participator's biometric file together with pid, forensicId and the ignoreFr flag
 * through RealestateRnaService, then reports the ParticipatorRnaResponse or the error to a
 * listener. The multipart request runs on the RxJava io scheduler and results are delivered on the
 * Android main thread. The method only sets up the subscription and returns before the upload
 * finishes.
 */
package com.brinenor.aenterprise.ui.realestate.module;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.realestate.RealestateRnaService;
import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class ParticipatorRnaModule {
    /**
     * All four request values are passed to the service in the same order, untouched; the caller
     * builds the MultipartBody.Part, including its form field name.
     */
    public void participatorRna(MultipartBody.Part biometricFile, long pid, long forensicId, boolean ignoreFr,
                                OnParticipatorRnaListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        RealestateRnaService service = retrofit.create(RealestateRnaService.class);
        service.participatorRna(biometricFile,pid,forensicId,ignoreFr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ParticipatorRnaResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ParticipatorRnaResponse value) {
                        // Called on the main thread with each emitted response.
                        listener.OnParticipatorRnaSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure of the upload or its response is forwarded here as received.
                        listener.OnParticipatorRnaFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public interface OnParticipatorRnaListener{
        void OnParticipatorRnaSuccess(ParticipatorRnaResponse response);
        void OnParticipatorRnaFailure(Throwable throwable);
    }
}
