/*
 * Fetches matter details by sending a GetMatterInfoRequest to GetCDHTMatterInfoModule with the
 * presenter as callback. The module's MattersInfoResponse or error is relayed to the view's
 * getMatterInfoResult or getMatterInfoError.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.GetCDHTMatterInfoContract;
import com.brinenor.aenterprise.ui.autoloan.model.GetCDHTMatterInfoModule;
import com.brinenor.aenterprise.ui.request.GetMatterInfoRequest;
import com.brinenor.aenterprise.ui.response.MattersInfoResponse;

/**
 * Implements the module listener as well as the contract presenter, letting getMatterInfo pass
 * this as the callback.
 */
public class GetCDHTMatterPresenter implements GetCDHTMatterInfoModule.OnGetMatterInfoListener,
        GetCDHTMatterInfoContract.Presenter {

    private GetCDHTMatterInfoContract.View view;
    private GetCDHTMatterInfoModule module;

    /**
     * Each presenter creates its own module and keeps the view for relaying results.
     */
    public GetCDHTMatterPresenter(GetCDHTMatterInfoContract.View view){
        this.view = view;
        module = new GetCDHTMatterInfoModule();
    }


    @Override
    public void getMatterInfo(GetMatterInfoRequest request) {
        // Forwards the request as given; the outcome arrives through the listener methods.
        module.getMatterInfo(request, this);
    }

    @Override
    public void OnGetMatterInfoSuccess(MattersInfoResponse response) {
        // The response is passed to the view unchanged.
        view.getMatterInfoResult(response);
    }

    @Override
    public void OnGetMatterInfoFailure(Throwable throwable) {
        // The failure is handed to the view as received.
        view.getMatterInfoError(throwable);
    }
}
