/*
 * Lets an admin view finish a matter. adminFinishMatter sends a FinishMatterRequest to
 * AdminFinishMatterModule with the presenter as callback. The module's result comes back through
 * the listener methods and is relayed to the view's success or failure method.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.AdminFinishMatterContract;
import com.brinenor.aenterprise.ui.autoloan.model.AdminFinishMatterModule;
import com.brinenor.aenterprise.ui.request.FinishMatterRequest;
import com.brinenor.aenterprise.ui.response.FinishMatterResponse;

/**
 * Acts as both the contract presenter and the module listener, which is why the module call can
 * pass this as the callback.
 */
public class AdminFinishMatterPresenter implements AdminFinishMatterContract.Presenter,
        AdminFinishMatterModule.OnAdminFinishMatterListener {

    private AdminFinishMatterContract.View view;
    private AdminFinishMatterModule matterModule;

    public AdminFinishMatterPresenter(AdminFinishMatterContract.View view) {
        this.view = view;
        matterModule = new AdminFinishMatterModule();
    }

    @Override
    public void OnAdminFinishMatterSuccess(FinishMatterResponse response) {
        // The response is handed to the view as received.
        view.adminFinishMatterSuccess(response);
    }

    @Override
    public void OnAdminFinishMatterFailure(Throwable throwable) {
        // The failure is passed to the view unchanged.
        view.adminFinishMatterFailure(throwable);
    }

    @Override
    public void adminFinishMatter(FinishMatterRequest request) {
        // Forwards the request untouched; the result returns later through one of the listener
        // methods above.
        matterModule.adminFinishMatter(request, this);
    }
}
