package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.response.AddRoleResponse;

import okhttp3.MultipartBody;

/**
 * Adds a company participant (with business licence) to a matter; the view gets the added role or the error.
 */
public interface AddPersonComContract {
    interface View {
        void showPersonComInfo(AddRoleResponse response);
        void showComError(Throwable throwable);
    }

    interface Presenter {
        void addPerson(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic, String companyName, long uid,
                       long forensicId, String role, String certNo, String mobile, String name,
                       String gender, String birthday, String certAddress, int certType, String identitySource);
    }
}
