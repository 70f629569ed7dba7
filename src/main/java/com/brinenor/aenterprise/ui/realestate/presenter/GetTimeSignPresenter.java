/*
 * Connects a GetTimeSignContract view to a GetTimeSignModule. getTimeSign hands the request to the
 * module with this presenter as listener, and the module's main-thread callbacks pass the response
 * or throwable straight through to the view's matching method.
 */
package com.brinenor.aenterprise.ui.realestate.presenter;

import com.brinenor.aenterprise.ui.realestate.contract.GetTimeSignContract;
import com.brinenor.aenterprise.ui.realestate.module.GetTimeSignModule;
import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;

public class GetTimeSignPresenter implements GetTimeSignModule.getTimeSignListener, GetTimeSignContract.Presenter {
    private GetTimeSignContract.View view;
    private GetTimeSignModule module;

    /**
     * The view reference is held until the presenter is dropped, and a new module is created per
     * presenter.
     */
    public GetTimeSignPresenter(GetTimeSignContract.View view) {
        this.view = view;
        module = new GetTimeSignModule();
    }

    @Override
    public void getTimeSign(GetTimeSignRequest resquest) {
        module.getTimeSign(resquest, this);
    }

    @Override
    public void ongetTimeSignSuccess(GetTimeSignReponse response) {
        // Forwards the response unchanged.
        view.getTimeSignsuccess(response);
    }

    @Override
    public void ongetTimeSignFailure(Throwable throwable) {
        view.getTimeSignFail(throwable);
    }
}
