package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.request.SetClauseRequest;
import com.brinenor.aenterprise.ui.response.SetClauseReponse;

/**
 * Sets the clauses of a contract matter; the view gets the reply or the error.
 */
public interface SetClaustContract {
    interface View {
        void setClaustSuccess(SetClauseReponse setClauseReponse);
        void setClaustFailure(Throwable throwable);
    }

    interface Presenter {
        void setClaust(SetClauseRequest request);
    }
}
