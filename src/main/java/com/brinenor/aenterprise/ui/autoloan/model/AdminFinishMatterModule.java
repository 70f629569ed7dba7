/*
 * Sends a FinishMatterRequest through AdminFinishMattersService and reports the
 * FinishMatterResponse or the error to OnAdminFinishMatterListener. The network call runs on the
 * RxJava IO scheduler, and both callbacks run on the Android main thread.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.autoloan.carservice.AdminFinishMattersService;
import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 管理员调用 结束事项
 */
public class AdminFinishMatterModule {

    /**
     * 结束事项
     *
     * @param finishMatterRequest
     * @param onAdminFinishMatterListener
     */
    public void adminFinishMatter(FinishMatterRequest finishMatterRequest, final OnAdminFinishMatterListener onAdminFinishMatterListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        AdminFinishMattersService adminFinishMattersService = retrofit.create(AdminFinishMattersService.class);
        // Subscribing starts the call immediately; adminFinishMatter returns at once, and the
        // listener is the only way to learn the outcome.
        adminFinishMattersService.adminFinishMatter(finishMatterRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FinishMatterResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FinishMatterResponse finishMatterResponse) {
                        // The body is forwarded as is, and any result code in it is for the
                        // listener to check.
                        onAdminFinishMatterListener.OnAdminFinishMatterSuccess(finishMatterResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onAdminFinishMatterListener.OnAdminFinishMatterFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Both methods run on the main thread because of observeOn, so implementations may touch views
     * without posting to a handler.
     */
    public interface OnAdminFinishMatterListener{
        void OnAdminFinishMatterFailure(Throwable t);

        void OnAdminFinishMatterSuccess(FinishMatterResponse finishMatterResponse);
    }
}
