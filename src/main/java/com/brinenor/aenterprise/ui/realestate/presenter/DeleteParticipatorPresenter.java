/*
 * Links a DeleteParticipatorContract view to a DeleteParticipatorModule. The presenter passes
 * itself to the module as the listener, so a deleteParticitor call later returns through one of
 * the two module callbacks, which forward the BaseResponse or throwable to the view on the main
 * thread.
 */
package com.brinenor.aenterprise.ui.realestate.presenter;

import com.brinenor.aenterprise.ui.realestate.contract.DeleteParticipatorContract;
import com.brinenor.aenterprise.ui.realestate.module.DeleteParticipatorModule;
import com.brinenor.aenterprise.ui.request.DeleteParticipatorRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

public class DeleteParticipatorPresenter implements DeleteParticipatorModule.OnDeleteParticipatorListener, DeleteParticipatorContract.Presenter {
    private DeleteParticipatorModule module;
    private DeleteParticipatorContract.View view;
    @Override
    public void OnDeleteParticipatorSuccess(BaseResponse response) {
        // The view must still be valid when this runs, since the reference is kept for the
        // presenter's lifetime.
        view.deleteParticitorSuccess(response);
    }

    @Override
    public void OnDeleteParticipatorFailure(Throwable throwable) {
        view.deleteParticitorFailure(throwable);
    }
    public DeleteParticipatorPresenter(DeleteParticipatorContract.View view){
        this.view = view;
        // Each presenter owns its own module instance.
        module = new DeleteParticipatorModule();
    }

    @Override
    public void deleteParticitor(DeleteParticipatorRequest request) {
        module.deleteParticipator(request,this);
    }
}
