package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;

/**
 * An administrator finishes a matter; the view gets the server reply or the error.
 */
public interface AdminFinishMatterContract {
    interface View {
        void adminFinishMatterSuccess(FinishMatterResponse response);
        void adminFinishMatterFailure(Throwable throwable);
    }

    interface Presenter {
        void adminFinishMatter(FinishMatterRequest request);
    }
}
