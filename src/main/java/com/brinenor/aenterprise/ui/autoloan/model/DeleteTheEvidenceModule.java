/*
 * Asks the server to delete evidence described by a DeleteTheEvidenceRequest. deleteEvidence sends
 * it through DeleteTheEvidenceService on the IO scheduler and reports the BaseResponse or the
 * failure through OnDeleteTheEvidenceListener on the main thread.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.autoloan.carservice.DeleteTheEvidenceService;
import com.brinenor.aenterprise.ui.request.DeleteTheEvidenceRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 删除操作所有者操作的证据
 */
public class DeleteTheEvidenceModule {

    /**
     * 删除地证据
     * @param deleteTheEvidenceRequest
     * @param deleteTheEvidenceListener
     */
    public void deleteEvidence(DeleteTheEvidenceRequest deleteTheEvidenceRequest, final OnDeleteTheEvidenceListener deleteTheEvidenceListener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        DeleteTheEvidenceService deleteTheEvidenceService = retrofit.create(DeleteTheEvidenceService.class);
        // The call starts on subscribe, and deleteEvidence returns before the call ends, so the
        // evidence cannot be assumed deleted when this method returns.
        deleteTheEvidenceService.deleteTheEvidence(deleteTheEvidenceRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Reaching onNext only means a BaseResponse arrived; the listener must
                        // inspect it for the server's own outcome.
                        deleteTheEvidenceListener.OnDeleteTheEvidenceSuccess(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        deleteTheEvidenceListener.OnDeleteTheEvidenceFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Callback pair for deleteEvidence; the failure method receives the Throwable from the request
     * stream unchanged.
     */
    public interface OnDeleteTheEvidenceListener{
        void OnDeleteTheEvidenceFailure(Throwable t);

        void OnDeleteTheEvidenceSuccess(BaseResponse baseResponse);
    }
}
