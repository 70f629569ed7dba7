/*
 * Creates a matter by sending a CreateMattersRequest to CreateCDHTMatterModule. The presenter
 * passes itself as listener, then forwards the module's MattersResponse or error to the view's
 * success or failure method.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.CreateCDHTMatterContract;
import com.brinenor.aenterprise.ui.autoloan.model.CreateCDHTMatterModule;
import com.brinenor.aenterprise.ui.request.CreateMattersRequest;
import com.brinenor.aenterprise.ui.response.MattersResponse;

/**
 * Serves as both presenter and module listener, so one object both starts the request and receives
 * its result.
 */
public class CreateCDHTMatterPresenter implements CreateCDHTMatterContract.Presenter, CreateCDHTMatterModule.OnCreateMatterListener {
    private CreateCDHTMatterContract.View view;
    private CreateCDHTMatterModule module;

    /**
     * One module per presenter; the view is held for relaying results.
     */
    public CreateCDHTMatterPresenter(CreateCDHTMatterContract.View view) {
        this.view = view;
        module = new CreateCDHTMatterModule();
    }

    @Override
    public void createMatter(CreateMattersRequest request) {
        // The request goes to the module unchanged, and the result arrives asynchronously through
        // the listener methods.
        module.createMatter(request, this);
    }

    @Override
    public void OnCreateMatterSuccess(MattersResponse response) {
        // The response is passed to the view as received.
        view.createMatterSuccess(response);
    }

    @Override
    public void OnCreateMatterFailure(Throwable throwable) {
        // The failure is handed to the view unchanged.
        view.createMatterFailure(throwable);
    }
}
