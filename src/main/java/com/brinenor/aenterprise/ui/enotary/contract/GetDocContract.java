package com.brinenor.aenterprise.ui.enotary.contract;

import com.brinenor.aenterprise.ui.response.DocResponse;

/**
 * Loads the document (letter of authorization template); the view gets it or the error.
 */
public interface GetDocContract {
    interface View {
        void showDocSuccess(DocResponse docResponse);
        void showDocFailure(Throwable throwable);
    }

    interface Presenter {
        void getDoc();
    }
}
