/*
 * Lets a GetDocContract.View request a document. getDoc starts GetDocModule's fetch with the
 * presenter as listener, and the DocResponse or error is then shown on the view.
 */
package com.brinenor.aenterprise.ui.enotary.presenter;

import com.brinenor.aenterprise.ui.enotary.contract.GetDocContract;
import com.brinenor.aenterprise.ui.enotary.module.GetDocModule;
import com.brinenor.aenterprise.ui.response.DocResponse;

/**
 * 文档模块
 */

public class GetDocPresenter implements GetDocContract.Presenter, GetDocModule.OndocListener {
    private GetDocContract.View view;
    private GetDocModule module;

    public GetDocPresenter(GetDocContract.View view) {
        this.view = view;
        module = new GetDocModule();
    }

    @Override
    public void getDoc() {
        // Nothing is returned here; the view learns the outcome later through showDocSuccess or
        // showDocFailure.
        module.getdoc(this);

    }

    @Override
    public void OndocSuccess(DocResponse docResponse) {
        view.showDocSuccess(docResponse);
    }

    @Override
    public void OndocFailure(Throwable throwable) {
        view.showDocFailure(throwable);

    }
}
