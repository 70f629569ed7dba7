package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.ui.request.ProofCreateRequest;
import com.brinenor.aenterprise.ui.response.ProofCreateReponse;

/**
 * Creates a proof (notarization application) for a matter; the view gets the reply or the error.
 */
public interface ProofCreateContract {
    interface View {
        void createProofSuccess(ProofCreateReponse response);
        void createProofFailure(Throwable throwable);
    }

    interface Presenter {
        void createProof(ProofCreateRequest request);
    }
}
