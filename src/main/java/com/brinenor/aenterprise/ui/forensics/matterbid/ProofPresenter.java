/*
 * Connects a proof-creation view to ProofCreateMoudle. createProof hands the request to the module
 * with this presenter as the listener, and the two callbacks forward the response or throwable
 * unchanged to the view's createProofSuccess or createProofFailure.
 */
package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.ui.request.ProofCreateRequest;
import com.brinenor.aenterprise.ui.response.ProofCreateReponse;

public class ProofPresenter implements ProofCreateContract.Presenter, ProofCreateMoudle.OnCreateProofListener {
    private ProofCreateContract.View view;
    private ProofCreateMoudle module;
    public ProofPresenter(ProofCreateContract.View view) {
        this.view = view;
        module = new ProofCreateMoudle();
    }

    @Override
    public void OnCreateProofSuccess(ProofCreateReponse response) {
        view.createProofSuccess(response);
    }

    @Override
    public void OnCreateProofFailure(Throwable throwable) {
        view.createProofFailure(throwable);
    }

    @Override
    public void createProof(ProofCreateRequest request) {
        // Passing this presenter routes both outcomes to the callbacks above, on the main thread.
        module.createProofr(request, this);
    }
}
