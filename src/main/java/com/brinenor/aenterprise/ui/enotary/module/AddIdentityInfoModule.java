/*
 * Uploads personal identity data in one Retrofit call and reports the result through
 * OnAddIdentityInfoListener. The call carries two file parts, a biometric part and eight plain
 * fields. It runs on the io scheduler, and its response or error is delivered on the Android main
 * thread, so listener code may touch views. Nothing is stored between calls.
 */
package com.brinenor.aenterprise.ui.enotary.module;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.response.AddIdentityInfoResponse;
import com.brinenor.aenterprise.ui.services.AddIdentityInfoService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * 添加个人身份信息
 */

public class AddIdentityInfoModule {

    /**
     * 添加个人身份信息回调
     */
    public interface OnAddIdentityInfoListener {
        /**
         * 添加个人身份信息成功
         */
       void OnAddIdentityInfoSuccess(AddIdentityInfoResponse response);

       /**
        * Receives any error raised by the request stream, already on the main thread.
        */
       void OnAddIdentityInfoFailure(Throwable throwable);
    }
     /**
      * Arguments go to addIdentityInfor in exactly this order. Several neighbours are Strings
      * (name, mobile, gender, birthday, certAddress), so swapping two still compiles but sends the
      * wrong fields.
      */
     public void addIdentityInfo(MultipartBody.Part uploadFile1 , MultipartBody.Part uploadFile2 ,MultipartBody.Part uploadBiometric , long uid , String name , String  mobile , String gender , String birthday , String certAddress , int certType , String certNo , OnAddIdentityInfoListener listener){
         Retrofit retrofit = OkHttpUtils.getJsonInstance();
         AddIdentityInfoService service = retrofit.create(AddIdentityInfoService.class);
         service.addIdentityInfor(uploadFile1 , uploadFile2 ,uploadBiometric , uid , name , mobile , gender , birthday , certAddress , certType , certNo ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<AddIdentityInfoResponse>() {
             @Override
             public void onSubscribe(Disposable d) {

             }

             @Override
             public void onNext(AddIdentityInfoResponse value) {
                 listener.OnAddIdentityInfoSuccess(value);
             }

             @Override
             public void onError(Throwable e) {
                 listener.OnAddIdentityInfoFailure(e);
             }

             // If the stream finishes without emitting, no listener method runs.
             @Override
             public void onComplete() {

             }
         });

     }



}
