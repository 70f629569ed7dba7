/*
 * Sends a SetClauseRequest through SetClauseService and reports the SetClauseReponse or error to
 * OnsetClauseListener. The call runs on the IO scheduler, and the callbacks run on the Android
 * main thread.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.autoloan.carservice.SetClauseService;
import com.brinenor.aenterprise.ui.request.SetClauseRequest;
import com.brinenor.aenterprise.ui.response.SetClauseReponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 取证之设定条款
 */
public class SetClaustModule {

    /**
     * Listener for setclause; both methods run on the main thread, so they may update views.
     */
    public interface OnsetClauseListener {
        void OnsetClauseSuccess(SetClauseReponse setClauseReponse);
        void OnsetClauseFailure(Throwable t);

    }
    /**
     * 设定条款
     *
     * @param setClauseRequest
     * @param onsetClauseListener
     */
    public void setclause(SetClauseRequest setClauseRequest, final OnsetClauseListener onsetClauseListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        SetClauseService setClauseService = retrofit.create(SetClauseService.class);
        // Subscribing starts the request right away, and setclause returns before the server has
        // answered.
        setClauseService.setclause(setClauseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SetClauseReponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SetClauseReponse setClauseReponse) {
                        // The SetClauseReponse is passed on as parsed, and its contents are for
                        // the listener to check.
                        onsetClauseListener.OnsetClauseSuccess(setClauseReponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onsetClauseListener.OnsetClauseFailure(e);
                    }

                    // Completion is ignored, and success is signalled only through onNext.
                    @Override
                    public void onComplete() {

                    }
                });

    }
}
