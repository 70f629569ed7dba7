/*
 * Loads the list of role candidates by sending a ModelRoleCandidateRequest to
 * ModelRoleCandidateModule. The presenter passes itself as listener, and the module's callbacks
 * relay either the ModelRoleCandidateResponse or the error to the view.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.ModelRoleCandidateContract;
import com.brinenor.aenterprise.ui.autoloan.model.ModelRoleCandidateModule;
import com.brinenor.aenterprise.ui.request.ModelRoleCandidateRequest;
import com.brinenor.aenterprise.ui.response.ModelRoleCandidateResponse;

/**
 * Acting as the module's listener lets the presenter pass this into the module call and receive
 * the list result directly.
 */
public class ModelRoleCandidatePresenter implements ModelRoleCandidateContract.Presenter, ModelRoleCandidateModule.OnGetModelRoleCandidateListListener {
    private ModelRoleCandidateContract.View view;
    private ModelRoleCandidateModule module;

    /**
     * The module is created per presenter; the view is kept for relaying results.
     */
    public ModelRoleCandidatePresenter(ModelRoleCandidateContract.View view) {
        this.view = view;
        module = new ModelRoleCandidateModule();
    }

    @Override
    public void getModelRoleCandidateList(ModelRoleCandidateRequest request) {
        // The request is forwarded unchanged and the result comes back asynchronously.
        module.getModelRoleCandidateList(request, this);
    }

    @Override
    public void OnModelRoleCandidateSuccess(ModelRoleCandidateResponse response) {
        // The candidate response reaches the view unexamined.
        view.getModelRoleCandidateListResult(response);
    }

    @Override
    public void OnModelRoleCandidateFailure(Throwable throwable) {
        // The failure is passed to the view unchanged.
        view.getModelRoleCandidateListFailure(throwable);
    }
}
