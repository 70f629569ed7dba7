package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.ui.request.DeleteEvidenceRequest;
import com.brinenor.aenterprise.ui.response.DeleteEvidenceResponse;

/**
 * Deletes an evidence file on the server; the view gets the reply or the error.
 */
public interface DeleteEvidenceFileContract {
    interface View {
        void deleteFilefSuccess(DeleteEvidenceResponse response);
        void deleteFileFailure(Throwable throwable);
    }

    interface Presenter {
        void deleteFile(DeleteEvidenceRequest request);
    }
}
