/*
 * Queries the server for a file's size by path: getFileSize hands the path to
 * GetCDHTFileSizeService, runs the call on the IO scheduler and returns the FileResult or error to
 * OnGetFileSizeListener on the main thread.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.autoloan.carservice.GetCDHTFileSizeService;
import com.brinenor.aenterprise.ui.response.FileResult;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

/**
 * 获取文件的大小
 */
public class GetCDHTFileSizeModule {

    /**
     * Listener for getFileSize; both methods run on the main thread.
     */
    public interface OnGetFileSizeListener{
        void OnGetFileSizeFailure(Throwable t);

        void OnGetFileSizeSuccess(FileResult fileResult);
    }

    /**
     * 得到文件大小
     *
     * @param filePath
     * @param onGetFileSizeListener
     */
    public void getFileSize(String filePath, final OnGetFileSizeListener onGetFileSizeListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        GetCDHTFileSizeService getFileSizeService = retrofit.create(GetCDHTFileSizeService.class);
        // The path string is sent unchanged, and an empty or null path is not rejected here.
        getFileSizeService.getFileSize(filePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FileResult fileResult) {
                        // The FileResult is passed on without change, in whatever form the service
                        // produced it.
                        onGetFileSizeListener.OnGetFileSizeSuccess(fileResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request stream goes to the failure callback as the
                        // raw Throwable.
                        onGetFileSizeListener.OnGetFileSizeFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
