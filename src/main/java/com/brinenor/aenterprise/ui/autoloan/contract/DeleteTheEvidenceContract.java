package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.request.DeleteTheEvidenceRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

/**
 * Deletes one evidence of a matter on the server; the view gets the reply or the error.
 */
public interface DeleteTheEvidenceContract {
    interface View {
        void deleteTheEvidenceSuccesee(BaseResponse response);
        void deleteTheEvidenceFailure(Throwable throwable);
    }

    interface Presenter {
        void deleteTheEvidence(DeleteTheEvidenceRequest request);
    }
}
