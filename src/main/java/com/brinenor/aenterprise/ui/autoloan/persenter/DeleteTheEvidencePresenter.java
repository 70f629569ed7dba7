/*
 * Deletes evidence by sending a DeleteTheEvidenceRequest to DeleteTheEvidenceModule. The presenter
 * passes itself as the callback, then forwards the module's BaseResponse to
 * deleteTheEvidenceSuccesee or the error to deleteTheEvidenceFailure on the view.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.DeleteTheEvidenceContract;
import com.brinenor.aenterprise.ui.autoloan.model.DeleteTheEvidenceModule;
import com.brinenor.aenterprise.ui.request.DeleteTheEvidenceRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

/**
 * Implements the module's listener so deleteTheEvidence can pass this as the callback.
 */
public class DeleteTheEvidencePresenter implements DeleteTheEvidenceContract.Presenter,
        DeleteTheEvidenceModule.OnDeleteTheEvidenceListener {

    private DeleteTheEvidenceContract.View view;
    private DeleteTheEvidenceModule module;

    public DeleteTheEvidencePresenter(DeleteTheEvidenceContract.View view) {
        this.view = view;
        module = new DeleteTheEvidenceModule();
    }

    @Override
    public void OnDeleteTheEvidenceSuccess(BaseResponse response) {
        // The BaseResponse reaches the view unexamined, so the view must judge its contents.
        view.deleteTheEvidenceSuccesee(response);
    }

    @Override
    public void OnDeleteTheEvidenceFailure(Throwable throwable) {
        // The failure is relayed to the view unchanged.
        view.deleteTheEvidenceFailure(throwable);
    }

    @Override
    public void deleteTheEvidence(DeleteTheEvidenceRequest request) {
        // The module method is deleteEvidence, not deleteTheEvidence; the request is forwarded as
        // given.
        module.deleteEvidence(request, this);
    }
}
