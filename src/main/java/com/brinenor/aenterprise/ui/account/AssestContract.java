package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.ui.request.AssestResquest;
import com.brinenor.aenterprise.ui.response.AssestInfoResponse;

/**
 * Loads the asset (balance) information of the account; the view gets it or the error.
 */
public interface AssestContract {
    interface View {
        void showassetInfo(AssestInfoResponse assestInfoResponse);
        void AcquireassetFail(Throwable throwable);
    }

    interface Presenter {
        void getassetInfo(AssestResquest resquest);
    }
}
