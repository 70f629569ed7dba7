package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;

/**
 * Loads the details of a matter; the view gets the matter or the error.
 */
public interface GetCDHTMatterInfoContract {
    interface View {
        void getMatterInfoResult(MattersInfoResponse response);
        void getMatterInfoError(Throwable throwable);
    }

    interface Presenter {
        void getMatterInfo(GetMatterInfoRequest request);
    }
}
