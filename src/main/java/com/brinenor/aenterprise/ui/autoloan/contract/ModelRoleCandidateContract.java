package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.request.ModelRoleCandidateRequest;
import com.brinenor.aenterprise.ui.response.ModelRoleCandidateResponse;

/**
 * Loads the role candidates of a matter model; the view gets the list or the error.
 */
public interface ModelRoleCandidateContract {
    interface View {
        void getModelRoleCandidateListResult(ModelRoleCandidateResponse response);
        void getModelRoleCandidateListFailure(Throwable throwable);
    }

    interface Presenter {
        void getModelRoleCandidateList(ModelRoleCandidateRequest request);
    }
}
