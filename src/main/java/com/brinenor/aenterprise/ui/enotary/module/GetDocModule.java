/*
 * Fetches a document through GetDocService without request arguments and reports it to an
 * OndocListener. The request runs on the io scheduler, and the DocResponse or error is delivered
 * on the Android main thread. No state is kept between calls.
 */
package com.brinenor.aenterprise.ui.enotary.module;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.response.DocResponse;
import com.brinenor.aenterprise.ui.services.GetDocService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 获取文档
 */

public class GetDocModule {
    /**
     * 获取文档回调
     */
    public interface OndocListener {
        /**
         * 获取文档成功
         */
        void OndocSuccess(DocResponse docResponse);

        /**
         * 获取文档失败
         */
        void OndocFailure(Throwable throwable);
    }
    /**
     * Each call creates a new service proxy and a new subscription, so repeated calls start
     * independent requests.
     */
    public void getdoc(OndocListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetDocService service = retrofit.create(GetDocService.class);
        service.getdoc().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DocResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DocResponse serviceTime) {
                listener.OndocSuccess(serviceTime);


            }

            @Override
            public void onError(Throwable e) {
                listener.OndocFailure(e);

            }

            // Ending without an emitted value leaves the listener uncalled.
            @Override
            public void onComplete() {

            }
        });

    }

}
