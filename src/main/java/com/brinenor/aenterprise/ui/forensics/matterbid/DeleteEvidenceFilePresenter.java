/*
 * Connects a delete view to DeleteEvidenceFileModule. deleteFile hands the request to the module
 * with this presenter as its listener, and the two listener methods pass the response or throwable
 * unchanged to the view's deleteFilefSuccess or deleteFileFailure. The presenter holds no state
 * beyond the view and the module it creates.
 */
package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.ui.request.DeleteEvidenceRequest;
import com.brinenor.aenterprise.ui.response.DeleteEvidenceResponse;

public class DeleteEvidenceFilePresenter implements DeleteEvidenceFileContract.Presenter, DeleteEvidenceFileModule.OnDeleteFileListener {
    private DeleteEvidenceFileContract.View view;
    private DeleteEvidenceFileModule module;
    public DeleteEvidenceFilePresenter(DeleteEvidenceFileContract.View view) {
        this.view = view;
        module = new DeleteEvidenceFileModule();
    }
    @Override
    public void deleteFile(DeleteEvidenceRequest request) {
        // Passing this presenter as the listener routes both outcomes back through the methods
        // below, on the main thread.
        module.deletefile(request,this);
    }

    @Override
    public void OnDeleteFileSuccess(DeleteEvidenceResponse response) {
        view.deleteFilefSuccess(response);
    }

    @Override
    public void OnDeleteFileFailure(Throwable throwable) {
        view.deleteFileFailure(throwable);
    }
}
