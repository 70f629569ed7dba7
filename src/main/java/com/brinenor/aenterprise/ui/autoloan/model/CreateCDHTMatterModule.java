/*
 * Creates a matter on the server: createMatter posts a CreateMattersRequest through
 * CreateCDHTMatterService on the IO scheduler and delivers the MattersResponse or error to
 * OnCreateMatterListener on the main thread. No fields are kept, so calls are independent of each
 * other.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.CreateMattersRequest;
import com.brinenor.aenterprise.ui.response.MattersResponse;
import com.brinenor.aenterprise.ui.services.CreateCDHTMatterService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class CreateCDHTMatterModule {
    /**
     * Listener for createMatter; the success method gets the body as the service returned it, and
     * nothing here checks its contents.
     */
    public interface OnCreateMatterListener{
        void OnCreateMatterFailure(Throwable t);
        void OnCreateMatterSuccess(MattersResponse mattersResponse);
    }

    /**
     * 新增事项
     *
     * @param mattersRequest
     * @param onCreateMatterListener
     */
    public void createMatter(CreateMattersRequest mattersRequest, final OnCreateMatterListener onCreateMatterListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        CreateCDHTMatterService createMatterService = retrofit.create(CreateCDHTMatterService.class);
        // The request object goes out unchanged; this class adds no fields and does no validation.
        createMatterService.createMatter(mattersRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MattersResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MattersResponse mattersResponse) {
                        onCreateMatterListener.OnCreateMatterSuccess(mattersResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCreateMatterListener.OnCreateMatterFailure(e);
                    }

                    // Nothing happens on completion, and only onNext and onError reach the
                    // listener.
                    @Override
                    public void onComplete() {

                    }
                });
    }

}
