package com.brinenor.aenterprise.ui.realestate.contract;

import com.brinenor.aenterprise.ui.request.ModifyBUCMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.ModifyMattersInfoResponse;

/**
 * Modifies the information of a real estate matter; the view gets the reply or the error.
 */
public interface ModifyBDCMatterInfoContract {
    interface View {
        void getModifyBDCMatterInfoResult(ModifyMattersInfoResponse response);
        void getModifyBDCMatterInfoError(Throwable throwable);
    }

    interface Presenter {
        void getModifyBDCMatterInfo(ModifyBUCMatterInfoRequest request);
    }
}
