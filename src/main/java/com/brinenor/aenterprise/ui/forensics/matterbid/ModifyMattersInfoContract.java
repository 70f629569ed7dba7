package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.ui.response.MattersInfoResponse;

/**
 * Modifies the base information of a matter; the view gets the updated matter or the error.
 */
public interface ModifyMattersInfoContract {
    interface View {
        void modifyMattersInfoSuccess(MattersInfoResponse response);
        void modifyMattersInfoFailure(Throwable throwable);
    }

    interface Presenter {
        void modifyMattersInfo(ModifyMattersInfoRequest request);
    }
}
