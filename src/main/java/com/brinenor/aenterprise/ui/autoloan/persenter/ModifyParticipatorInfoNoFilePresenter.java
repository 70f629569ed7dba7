/*
 * Updates a participant's details without sending any file. modifyParticipator forwards a
 * ModifyParticipatorInfoRequest to ModifyParticipatorInfoModule with the presenter as callback.
 * The module's BaseResponse or error is then relayed to the view's modifyParticipatorInfoSuccess
 * or modifyParticipatorInfoFailure.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.ModifyParticipatorInfoContract;
import com.brinenor.aenterprise.ui.autoloan.model.ModifyParticipatorInfoModule;
import com.brinenor.aenterprise.ui.request.ModifyParticipatorInfoRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

/**
 * Implements the NoFilePresenter variant of the contract together with the module listener, so
 * modifyParticipator can hand this to the module.
 */
public class ModifyParticipatorInfoNoFilePresenter implements ModifyParticipatorInfoContract.NoFilePresenter,
        ModifyParticipatorInfoModule.OnModifyParticipatorInfoListener {
    private ModifyParticipatorInfoContract.View view;
    private ModifyParticipatorInfoModule module;

    /**
     * Each presenter owns a new module, and the view is held for relaying results.
     */
    public ModifyParticipatorInfoNoFilePresenter(ModifyParticipatorInfoContract.View view) {
        this.view = view;
        module = new ModifyParticipatorInfoModule();
    }

    @Override
    public void modifyParticipator(ModifyParticipatorInfoRequest request) {
        // The module method is ModifyParticipatorInfo, with a capital M; the request is forwarded
        // as given.
        module.ModifyParticipatorInfo(request, this);
    }

    @Override
    public void OnModifyParticipatorInfoSuccess(BaseResponse response) {
        // The BaseResponse reaches the view without being examined.
        view.modifyParticipatorInfoSuccess(response);
    }

    @Override
    public void OnModifyParticipatorInfoFailure(Throwable throwable) {
        // The failure is relayed to the view unchanged.
        view.modifyParticipatorInfoFailure(throwable);
    }
}
