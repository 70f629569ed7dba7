/*
 * Links a CompanyEnrollContract.View to CompanyEnrollModule for company real-name enrollment.
 * companyEnroll hands all seventeen values to the module with the presenter as listener. The
 * module then calls OnSuccess or OnFailure on the main thread, and these show the result or the
 * failure on the view.
 */
package com.brinenor.aenterprise.ui.enotary.presenter;

import com.brinenor.aenterprise.ui.enotary.contract.CompanyEnrollContract;
import com.brinenor.aenterprise.ui.enotary.module.CompanyEnrollModule;
import com.brinenor.aenterprise.ui.response.CompanyEnrollResponse;

import okhttp3.MultipartBody;

/**
 * 企业个人实名认证
 */

public class CompanyEnrollPersenter implements CompanyEnrollContract.Persenter, CompanyEnrollModule.OnCompanyAnthListener {
    private CompanyEnrollContract.View view;
    private CompanyEnrollModule module;

    public CompanyEnrollPersenter(CompanyEnrollContract.View view) {
        this.view = view;
        module = new CompanyEnrollModule();
    }

    @Override
    public void companyEnroll( MultipartBody.Part uploadFileCorp1 , MultipartBody.Part uploadFileCorp2 ,MultipartBody.Part uploadFileOper1 , MultipartBody.Part uploadFileOper2 , MultipartBody.Part uploadFileBusiLic , MultipartBody.Part uploadFileCorpBiom , MultipartBody.Part uploadFileOperBiom , MultipartBody.Part uploadFileDaletter , String registrantRole , long uid , String corpName , int corpCertType , String corpCertNo , String operName , String operCertNo , String companyName , String companyCode) {
            // The module expects the same order as this method's parameters, with the listener
            // last. Neighbouring String or Part arguments can be swapped without any compile
            // error.
            module.companyEnroll(uploadFileCorp1 , uploadFileCorp2 ,uploadFileOper1 , uploadFileOper2 , uploadFileBusiLic , uploadFileCorpBiom , uploadFileOperBiom , uploadFileDaletter ,registrantRole , uid , corpName , corpCertType , corpCertNo , operName , operCertNo , companyName , companyCode , this);
    }

    @Override
    public void OnSuccess(CompanyEnrollResponse companyAnthResponse) {
        view.showEnrollResult(companyAnthResponse);
    }

    /**
     * The throwable reaches the view unchanged, whatever caused the failure.
     */
    @Override
    public void OnFailure(Throwable throwable) {
        view.showEnrollFail(throwable);

    }
}
