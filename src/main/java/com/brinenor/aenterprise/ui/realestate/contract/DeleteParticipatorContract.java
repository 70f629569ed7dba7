package com.brinenor.aenterprise.ui.realestate.contract;

import com.brinenor.aenterprise.ui.request.DeleteParticipatorRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

/**
 * Removes a participator from a matter; the view gets the reply or the error.
 */
public interface DeleteParticipatorContract {
    interface View {
        void deleteParticitorSuccess(BaseResponse response);
        void deleteParticitorFailure(Throwable throwable);
    }

    interface Presenter {
        void deleteParticitor(DeleteParticipatorRequest request);
    }
}
