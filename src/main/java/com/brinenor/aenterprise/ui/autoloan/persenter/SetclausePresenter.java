/*
 * Sends a SetClauseRequest to a SetClaustModule and reports the SetClauseReponse or the throwable
 * back to the view. The presenter registers itself as the module's listener on every call, so the
 * module's result lands in the two callbacks below, which pass it straight to the view.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.SetClaustContract;
import com.brinenor.aenterprise.ui.autoloan.model.SetClaustModule;
import com.brinenor.aenterprise.ui.request.SetClauseRequest;
import com.brinenor.aenterprise.ui.response.SetClauseReponse;

public class SetclausePresenter implements SetClaustContract.Presenter,SetClaustModule.OnsetClauseListener {
    private SetClaustContract.View view;
    private SetClaustModule module;

    public SetclausePresenter(SetClaustContract.View view) {
        this.view = view;
        module = new SetClaustModule();
    }

    @Override
    public void setClaust(SetClauseRequest mSetCalustRequest) {
        module.setclause(mSetCalustRequest,SetclausePresenter.this);
    }

    @Override
    public void OnsetClauseSuccess(SetClauseReponse baseResponse) {
        view.setClaustSuccess(baseResponse);
    }

    @Override
    public void OnsetClauseFailure(Throwable throwable) {
        view.setClaustFailure(throwable);
    }
}
