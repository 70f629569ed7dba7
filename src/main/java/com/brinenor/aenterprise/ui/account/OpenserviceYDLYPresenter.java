/*
 * Connects an OpenYDLYserviceContract view to OpenYDLYserviceModule. A call to getOpenYDLYservice
 * starts the request with this presenter as listener. The success and failure results, which
 * already arrive on the main thread, are passed unchanged to the view.
 */
package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.ui.response.OpenServiceRponse;

public class OpenserviceYDLYPresenter implements OpenYDLYserviceModule.OnOpenYDLYserviceListener, OpenYDLYserviceContract.Presenter {

    private OpenYDLYserviceContract.View view;
    private OpenYDLYserviceModule module;

    public OpenserviceYDLYPresenter(OpenYDLYserviceContract.View view){
        this.view = view;
        this.module = new OpenYDLYserviceModule();
    }

    @Override
    public void getOpenYDLYservice() {
        module.getOpenYDLYservice(this);
    }

    @Override
    public void OnOpenYDLYserviceSuccess(OpenServiceRponse openServiceRponse) {
        view.showOpenYDLYservice(openServiceRponse);
    }

    /**
     * Errors are forwarded raw, so the view decides how to present them.
     */
    @Override
    public void OnOpenYDLYserviceFailure(Throwable e) {
        view.OpenserviceYDLYFail(e);
    }

}
