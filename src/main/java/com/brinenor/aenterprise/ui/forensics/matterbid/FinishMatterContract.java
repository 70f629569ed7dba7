package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;

/**
 * Finishes (submits) a matter; the view gets the reply or the error.
 */
public interface FinishMatterContract {
    interface View {
        void finishMatterSuccess(FinishMatterResponse response);
        void finishMatterFailure(Throwable throwable);
    }

    interface Presenter {
        void finishMatter(FinishMatterRequest request);
    }
}
