/*
 * Connects a modify-details view to ModifyMattersInfoModule. modifyMattersInfo hands the request
 * to the module with this presenter as its listener, and the callbacks forward the response or
 * throwable unchanged to the view's modifyMattersInfoSuccess or modifyMattersInfoFailure.
 */
package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.ui.response.MattersInfoResponse;

public class ModifyMattersInfoPresenter implements ModifyMattersInfoContract.Presenter, ModifyMattersInfoModule.OnModifyMattersInfoListener {
    private ModifyMattersInfoContract.View view;
    private ModifyMattersInfoModule module;
    public ModifyMattersInfoPresenter(ModifyMattersInfoContract.View view) {
        this.view = view;
        module = new ModifyMattersInfoModule();
    }

    @Override
    public void modifyMattersInfo(ModifyMattersInfoRequest request) {
        // The outcome returns through the two methods below, on the main thread.
        module.modifyMattersInfo(request,this);
    }

    @Override
    public void OnModifyMattersInfoSuccess(MattersInfoResponse response) {
        view.modifyMattersInfoSuccess(response);
    }

    @Override
    public void OnModifyMattersInfoFailure(Throwable throwable) {
        view.modifyMattersInfoFailure(throwable);
    }
}
