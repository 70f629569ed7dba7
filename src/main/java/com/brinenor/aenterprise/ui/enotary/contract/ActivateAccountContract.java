package com.brinenor.aenterprise.ui.enotary.contract;

import com.brinenor.aenterprise.ui.request.ActivateAccountRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

/**
 * Activates an enterprise account; the view gets the reply or the error.
 */
public interface ActivateAccountContract {
    interface View {
        void activateAccountSuccess(BaseResponse response);
        void activateAccountFailure(Throwable throwable);
    }

    interface Presenter {
        void activateAccount(ActivateAccountRequest request);
    }
}
