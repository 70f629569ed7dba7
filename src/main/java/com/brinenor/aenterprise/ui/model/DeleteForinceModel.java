/*
 * Deletes one forensic record by id: deleteForince wraps the id in a DeleteEvidenceRequest and
 * hands it to the presenter. The presenter is built in the constructor with this object as its
 * view, so results come back through deleteFilefSuccess or deleteFileFailure.
 */
package com.brinenor.aenterprise.ui.model;

import android.content.Context;

import com.brinenor.aenterprise.ui.forensics.matterbid.DeleteEvidenceFileContract;
import com.brinenor.aenterprise.ui.forensics.matterbid.DeleteEvidenceFilePresenter;
import com.brinenor.aenterprise.ui.request.DeleteEvidenceRequest;
import com.brinenor.aenterprise.ui.response.DeleteEvidenceResponse;

public class DeleteForinceModel implements DeleteEvidenceFileContract.View{

    private DeleteEvidenceFilePresenter deleteEvidenceFilePresenter;
    private Context context;

    public DeleteForinceModel(Context context) {
        this.context = context;
        deleteEvidenceFilePresenter = new DeleteEvidenceFilePresenter(this);
    }

    public void deleteForince(int forensicId) {

        DeleteEvidenceRequest deleteEvidenceRequest = new DeleteEvidenceRequest(forensicId);

        deleteEvidenceFilePresenter.deleteFile(deleteEvidenceRequest);

    }

    @Override
    public void deleteFilefSuccess(DeleteEvidenceResponse response) {

    }

    @Override
    public void deleteFileFailure(Throwable t) {

    }
}
