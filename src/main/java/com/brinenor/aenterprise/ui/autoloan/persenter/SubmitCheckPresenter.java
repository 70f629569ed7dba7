/*
 * Submits a FinishMatterRequest for checking through a SubmitCheckModule and shows the
 * SubmitCheckRespose or the failure on the view. Each submitCheck call passes this presenter as
 * the listener. The module's outcome comes back through OnSubmitCheckSuccess or
 * OnSubmitCheckFailure, which forward it to the view's result and failure methods.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.SubmitCheckContract;
import com.brinenor.aenterprise.ui.autoloan.model.SubmitCheckModule;
import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.SubmitCheckRespose;

public class SubmitCheckPresenter implements SubmitCheckModule.OnSubmitCheckListener , SubmitCheckContract.Presenter{
    private SubmitCheckContract.View view;
    private SubmitCheckModule module;
    public SubmitCheckPresenter(SubmitCheckContract.View view){
        this.view = view;
        module = new SubmitCheckModule();
    }
    @Override
    public void submitCheck(FinishMatterRequest finishMatterRequest) {
            module.submitCheck(finishMatterRequest,this);
    }

    @Override
    public void OnSubmitCheckSuccess(SubmitCheckRespose respose) {
        view.showCheckResult(respose);
    }

    @Override
    public void OnSubmitCheckFailure(Throwable throwable) {
        view.showCheckFailure(throwable);
    }

}
