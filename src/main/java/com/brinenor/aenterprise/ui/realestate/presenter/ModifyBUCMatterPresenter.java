/*
 * Bridges a ModifyBDCMatterInfoContract view and a GetModifyBDCMatterInfoModule. A
 * getModifyBDCMatterInfo call hands the request to the module with this presenter as listener; the
 * module then calls one of the two callbacks on the main thread, which pass the
 * ModifyMattersInfoResponse or the throwable to the view.
 */
package com.brinenor.aenterprise.ui.realestate.presenter;

import com.brinenor.aenterprise.ui.realestate.contract.ModifyBDCMatterInfoContract;
import com.brinenor.aenterprise.ui.realestate.module.GetModifyBDCMatterInfoModule;
import com.brinenor.aenterprise.ui.request.ModifyBUCMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.ModifyMattersInfoResponse;

public class ModifyBUCMatterPresenter implements GetModifyBDCMatterInfoModule.OnGetModifyBDCMatterInfoListener, ModifyBDCMatterInfoContract.Presenter {
    private ModifyBDCMatterInfoContract.View view;
    private GetModifyBDCMatterInfoModule module;

    public ModifyBUCMatterPresenter(ModifyBDCMatterInfoContract.View view) {
        this.view = view;
        // The module is created here and kept for this presenter alone.
        module=new GetModifyBDCMatterInfoModule();
    }

    @Override
    public void getModifyBDCMatterInfo(ModifyBUCMatterInfoRequest request) {
        module.getModifyBDCMatterInfo(request,this);
    }

    @Override
    public void OnModifyGetBDCMatterInfoSuccess(ModifyMattersInfoResponse response) {
        // The result goes to the view unchanged.
        view.getModifyBDCMatterInfoResult(response);
    }

    @Override
    public void OnModifyGetBDCMatterInfoFailure(Throwable throwable) {
        // Errors are forwarded without handling here.
        view.getModifyBDCMatterInfoError(throwable);
    }
}
