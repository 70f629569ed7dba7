package com.brinenor.aenterprise.ui.enotary.contract;

import com.brinenor.aenterprise.ui.response.CompanyEnrollResponse;

import okhttp3.MultipartBody;

/**
 * Enrolls a company with the photos of its legal person, operator, business licence and letter of authorization; the view gets the reply or the error.
 */
public interface CompanyEnrollContract {
    interface View {
        void showEnrollResult(CompanyEnrollResponse companyEnrollResponse);
        void showEnrollFail(Throwable throwable);
    }

    interface Persenter {
        void companyEnroll(MultipartBody.Part uploadFileCorp1, MultipartBody.Part uploadFileCorp2, MultipartBody.Part uploadFileOper1,
                           MultipartBody.Part uploadFileOper2, MultipartBody.Part uploadFileBusiLic, MultipartBody.Part uploadFileCorpBiom,
                           MultipartBody.Part uploadFileOperBiom, MultipartBody.Part uploadFileDaletter, String registrantRole, long uid,
                           String corpName, int corpCertType, String corpCertNo, String operName, String operCertNo,
                           String companyName, String companyCode);
    }
}
