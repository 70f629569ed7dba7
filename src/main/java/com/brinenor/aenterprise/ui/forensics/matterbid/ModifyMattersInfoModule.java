/*
 * Sends an edit of a record's details through a Retrofit service built from
 * OkHttpUtils.getJsonInstance(), running the call on the io scheduler and delivering results on
 * the Android main thread. The request and service types come from this same package and are not
 * imported. Each response goes to OnModifyMattersInfoSuccess and any error to
 * OnModifyMattersInfoFailure. No Disposable is kept, so a started call cannot be cancelled.
 */
package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class ModifyMattersInfoModule {
    public void modifyMattersInfo(ModifyMattersInfoRequest request,final OnModifyMattersInfoListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        // A new service proxy is created per call.
        ModifyMattersInfoService service = retrofit.create(ModifyMattersInfoService.class);
        service.modifyMattersInfo(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MattersInfoResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MattersInfoResponse value) {
                listener.OnModifyMattersInfoSuccess(value);

            }

            @Override
            public void onError(Throwable e) {
                listener.OnModifyMattersInfoFailure(e);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public interface OnModifyMattersInfoListener{
        void OnModifyMattersInfoSuccess(MattersInfoResponse response);
        void OnModifyMattersInfoFailure(Throwable throwable);
    }
}
