package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.request.ModifyParticipatorInfoRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

import okhttp3.MultipartBody;

/**
 * Modifies a participator of a matter, either with new photo files or with a plain request; the view gets the reply or the error.
 */
public interface ModifyParticipatorInfoContract {
    interface View {
        void modifyParticipatorInfoSuccess(BaseResponse response);
        void modifyParticipatorInfoFailure(Throwable throwable);
    }

    interface Presenter {
        void modifyParticipator(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic,
                                String companyName, long uid, long personInfoId, String role, String certNo, String mobile,
                                String name, String gender, String birthday, String certAddress, int certType, String type);
    }

    interface NoFilePresenter {
        void modifyParticipator(ModifyParticipatorInfoRequest request);
    }
}
