/*
 * Updates an existing participant through ModifyParticipatorInfoService, with two overloads that
 * share OnModifyParticipatorInfoListener: one takes a ModifyParticipatorInfoRequest object, and
 * the other takes multipart parts plus individual fields. Both build the service from OkHttpUtils,
 * run the call on the IO scheduler and report the BaseResponse or error on the main thread. The
 * callback carries no sign of which overload produced it, so a caller that uses both should give
 * each its own listener.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.request.ModifyParticipatorInfoRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;
import com.brinenor.aenterprise.ui.services.ModifyParticipatorInfoService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * Holds no fields, and each call creates its own service implementation.
 */
public class ModifyParticipatorInfoModule {

    /**
     * Shared by both overloads; both methods run on the main thread.
     */
    public interface OnModifyParticipatorInfoListener{
        void OnModifyParticipatorInfoFailure(Throwable t);

        void OnModifyParticipatorInfoSuccess(BaseResponse baseResponse);
    }

    /**
     * 修改取证人信息
     *
     * @param modifyParticipatorInfoRequest
     * @param onModifyParticipatorInfoListener
     */
    public void ModifyParticipatorInfo(ModifyParticipatorInfoRequest modifyParticipatorInfoRequest, final OnModifyParticipatorInfoListener onModifyParticipatorInfoListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ModifyParticipatorInfoService modifyParticipatorInfoService = retrofit.create(ModifyParticipatorInfoService.class);
        // The request object goes out unchanged, and the method returns before the server answers.
        modifyParticipatorInfoService.modifyParticipatorInfo(modifyParticipatorInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        onModifyParticipatorInfoListener.OnModifyParticipatorInfoSuccess(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                // Stream errors reach the listener as the raw Throwable.
                onModifyParticipatorInfoListener.OnModifyParticipatorInfoFailure(e);
            }

            @Override
            public void onComplete() {

            }

        });
    }


    /**
     * 修改取证人信息
     *
     * @param onModifyParticipatorInfoListener
     */
    public void ModifyParticipatorInfo(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic,
                                       String companyName, long uid, long personInfoId, String role, String certNo, String mobile,
                                       String name, String gender, String birthday, String certAddress, int certType,
                                       String type, final OnModifyParticipatorInfoListener onModifyParticipatorInfoListener) {

        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        ModifyParticipatorInfoService modifyParticipatorInfoService = retrofit.create(ModifyParticipatorInfoService.class);
        // Sixteen values go by position; personInfoId sits where addPersonCom in
        // AddCDHTPersonModule passes matterId, and type sits where it passes identitySource, so
        // the argument order must match the service exactly.
        modifyParticipatorInfoService.modifyParticipatorInfo(uploadFile1,uploadFile2,uploadBiometric,uploadBusiLic,companyName,uid,personInfoId,role,certNo,mobile,name,gender,
                birthday,certAddress,certType,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The multipart overload reports success through the same method as the
                        // request-object overload.
                        onModifyParticipatorInfoListener.OnModifyParticipatorInfoSuccess(baseResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onModifyParticipatorInfoListener.OnModifyParticipatorInfoFailure(e);
                    }

                    // Completion is ignored, as in the other overload.
                    @Override
                    public void onComplete() {

                    }

                });
}
}
