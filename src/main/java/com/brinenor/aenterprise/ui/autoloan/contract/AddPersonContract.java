package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.response.AddRoleResponse;

import okhttp3.MultipartBody;

/**
 * Adds an individual participant to a matter; the view gets the added role or the error.
 */
public interface AddPersonContract {
    interface View {
        void showPersonInfo(AddRoleResponse response);
        void showError(Throwable throwable);
    }

    interface Presenter {
        void addPerson(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2,
                       MultipartBody.Part uploadBiometric, long uid,
                       long forensicId, String role, String certNo, String mobile, String name,
                       String gender, String birthday, String certAddress, int certType,
                       String nationality, String validity, String issuingAuthority,
                       String identitySource);
    }
}
