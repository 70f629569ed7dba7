package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.SubmitCheckRespose;

/**
 * Submits a matter for checking; the view gets the check result or the error.
 */
public interface SubmitCheckContract {
    interface View {
        void showCheckResult(SubmitCheckRespose submitCheckRespose);
        void showCheckFailure(Throwable throwable);
    }

    interface Presenter {
        void submitCheck(FinishMatterRequest finishMatterRequest);
    }
}
