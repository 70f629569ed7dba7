package com.brinenor.aenterprise.ui.enotary.contract;

import com.brinenor.aenterprise.ui.response.AddIdentityInfoResponse;

import okhttp3.MultipartBody;

/**
 * Sends the identity card photos, face photo and identity data of a user; the view gets the reply or the error.
 */
public interface AddIdentityInfoContract {
    interface View {
        void addIdentityInfoSuccess(AddIdentityInfoResponse response);
        void addIdentityInfoFailure(Throwable throwable);
    }

    interface Presenter {
        void addIdentityInfo(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, long uid, String name,
                             String mobile, String gender, String birthday, String certAddress, int certType,
                             String certNo);
    }
}
