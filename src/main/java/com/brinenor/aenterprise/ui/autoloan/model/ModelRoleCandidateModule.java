/*
 * Requests a ModelRoleCandidateResponse for a ModelRoleCandidateRequest through
 * ModelRoleCandidateService, with the call itself on the IO scheduler. The result or error goes to
 * an OnGetModelRoleCandidateListListener on the main thread.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.ModelRoleCandidateRequest;
import com.brinenor.aenterprise.ui.response.ModelRoleCandidateResponse;
import com.brinenor.aenterprise.ui.services.ModelRoleCandidateService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 得到模板取证人角色候选列表
 */
public class ModelRoleCandidateModule {

    /**
     * The parameter named getModelRoleCandidateList is the callback, not a list, and it is only
     * dereferenced once a result or error arrives.
     */
    public void getModelRoleCandidateList(ModelRoleCandidateRequest modelRoleCandidateRequest, final OnGetModelRoleCandidateListListener getModelRoleCandidateList){

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ModelRoleCandidateService modelRoleCandidateService = retrofit.create(ModelRoleCandidateService.class);
        // getModelRoleCandidaList is the service method name as declared; subscribing here starts
        // the request, and this method returns at once.
        modelRoleCandidateService.getModelRoleCandidaList(modelRoleCandidateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelRoleCandidateResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ModelRoleCandidateResponse modelRoleCandidateResponse) {
                        // The response is passed on unchanged for the listener to read.
                        getModelRoleCandidateList.OnModelRoleCandidateSuccess(modelRoleCandidateResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getModelRoleCandidateList.OnModelRoleCandidateFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both methods run on the main thread, so they may update views directly.
     */
    public interface OnGetModelRoleCandidateListListener{
        void OnModelRoleCandidateFailure(Throwable t);
        void OnModelRoleCandidateSuccess(ModelRoleCandidateResponse resp);
    }
}
