/*
 * Connects a finish-matter view to FinishMatterModule. finishMatter hands the request to the
 * module with this presenter as the listener, and the two callbacks pass the response or throwable
 * unchanged to the view's finishMatterSuccess or finishMatterFailure.
 */
package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;

public class FinishMatterPresenter implements FinishMatterContract.Presenter, FinishMatterModule.OnFinishMatterListener {
    private FinishMatterContract.View view;
    private FinishMatterModule module;
    public FinishMatterPresenter(FinishMatterContract.View view) {
        this.view = view;
        module = new FinishMatterModule();
    }
    @Override
    public void finishMatter(FinishMatterRequest request) {
        // Results come back through the two methods below, on the main thread.
        module.finishMatter(request,this);
    }

    @Override
    public void FinishMatterOnSuccess(FinishMatterResponse response) {
        view.finishMatterSuccess(response);
    }

    @Override
    public void FinishMatterOnFailure(Throwable throwable) {
        view.finishMatterFailure(throwable);
    }
}
