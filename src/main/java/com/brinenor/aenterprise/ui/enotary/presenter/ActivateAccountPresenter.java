/*
 * Connects an ActivateAccountContract.View to ActivateAccountModule. The view calls
 * activateAccount, the presenter passes itself as the module's listener, and the module's
 * main-thread callbacks go to the view unchanged.
 */
package com.brinenor.aenterprise.ui.enotary.presenter;

import com.brinenor.aenterprise.ui.enotary.contract.ActivateAccountContract;
import com.brinenor.aenterprise.ui.enotary.module.ActivateAccountModule;
import com.brinenor.aenterprise.ui.request.ActivateAccountRequest;
import com.brinenor.aenterprise.ui.response.BaseResponse;

/**
 * 激活账号
 */

public class ActivateAccountPresenter implements ActivateAccountContract.Presenter, ActivateAccountModule.OnActivateAccountListener {
    /**
     * Held for the presenter's lifetime and called on every result.
     */
    private ActivateAccountContract.View view;
    private ActivateAccountModule module;

    public ActivateAccountPresenter(ActivateAccountContract.View view) {
        this.view = view;
        module = new ActivateAccountModule();
    }

    @Override
    public void activateAccount(ActivateAccountRequest request) {
        // Passing this makes the presenter receive the module callbacks it forwards below.
        module.activateAccount(request , this);

    }

    @Override
    public void OnActivateSuccess(BaseResponse response) {
        view.activateAccountSuccess(response);

    }

    @Override
    public void OnActivaterFailure(Throwable throwable) {
        view.activateAccountFailure(throwable);

    }
}
