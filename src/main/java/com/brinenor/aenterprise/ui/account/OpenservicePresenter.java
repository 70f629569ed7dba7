/*
 * Links an OpenserviceContract view to OpenserviceModule. getOpenservice starts the request with
 * this presenter as listener, and the module's main-thread callbacks are passed straight on to the
 * view.
 */
package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.ui.response.OpenServiceRponse;

public class OpenservicePresenter implements OpenserviceModule.OnOpenserviceListener, OpenserviceContract.Presenter {

    private OpenserviceContract.View view;
    private OpenserviceModule module;

    /**
     * The module is created here, so each presenter owns its own module instance.
     */
    public OpenservicePresenter(OpenserviceContract.View view){
        this.view = view;
        this.module = new OpenserviceModule();
    }

    @Override
    public void getOpenservice() {
        module.getOpenservice(this);
    }

    @Override
    public void OnOpenserviceSuccess(OpenServiceRponse openServiceRponse) {
        view.showOpenservice(openServiceRponse);
    }

    @Override
    public void OnOpenserviceFailure(Throwable e) {
        view.OpenserviceFail(e);
    }
}
