/*
 * Submits a company real-name enrollment as one multipart request made of eight file parts plus
 * role, uid, corporate, operator and company fields. companyEnroll passes every argument unchanged
 * to CompanyEnrollService and runs the request on the io scheduler. The result is delivered on the
 * Android main thread to OnCompanyAnthListener. The module keeps no state.
 */
package com.brinenor.aenterprise.ui.enotary.module;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.response.CompanyEnrollResponse;
import com.brinenor.aenterprise.ui.services.CompanyEnrollService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

/**
 * 企业个人实名认证
 */

public class CompanyEnrollModule {
    /**
     * 企业个人实名认证回调
     */
    public interface OnCompanyAnthListener {
        /**
         * 企业实名认证成功
         */
        void OnSuccess(CompanyEnrollResponse companyAnthResponse);

        /**
         * 企业实名认证失败
         */
        void OnFailure(Throwable throwable);
    }

    /**
     * The seventeen request values must keep this order when passed on, because many neighbours
     * share a type. Eight MultipartBody.Part values come first, then Strings such as corpCertNo,
     * operName and operCertNo, so a swap compiles without warning.
     */
    public void companyEnroll(MultipartBody.Part uploadFileCorp1 , MultipartBody.Part uploadFileCorp2 ,MultipartBody.Part uploadFileOper1 , MultipartBody.Part uploadFileOper2 , MultipartBody.Part uploadFileBusiLic , MultipartBody.Part uploadFileCorpBiom , MultipartBody.Part uploadFileOperBiom , MultipartBody.Part uploadFileDaletter , String registrantRole , long uid , String corpName , int corpCertType , String corpCertNo , String operName , String operCertNo , String companyName , String companyCode , OnCompanyAnthListener listener){
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        CompanyEnrollService service = retrofit.create(CompanyEnrollService.class);
        service.companyEnroll(uploadFileCorp1 , uploadFileCorp2 , uploadFileOper1 , uploadFileOper2 , uploadFileBusiLic , uploadFileCorpBiom , uploadFileOperBiom , uploadFileDaletter , registrantRole , uid , corpName,  corpCertType , corpCertNo , operName ,operCertNo , companyName , companyCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CompanyEnrollResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CompanyEnrollResponse value) {
                listener.OnSuccess(value);
            }

            // Any failure from the request stream arrives here on the main thread and goes
            // straight to OnFailure without wrapping.
            @Override
            public void onError(Throwable e) {
                listener.OnFailure(e);

            }

            @Override
            public void onComplete() {

            }
        });

    }
}
