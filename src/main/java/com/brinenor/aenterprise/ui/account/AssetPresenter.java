/*
 * Connects the asset info view to AssestModule. getassetInfo starts the request with this object
 * as the listener. The module's success and failure callbacks are forwarded unchanged to
 * showassetInfo and AcquireassetFail on the view.
 */
package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.ui.request.AssestResquest;
import com.brinenor.aenterprise.ui.response.AssestInfoResponse;

/**
 * 资产信息
 */
public class AssetPresenter implements AssestModule.OnassetListener, AssestContract.Presenter {
    private AssestContract.View view;
    private AssestModule module;

    public AssetPresenter(AssestContract.View view) {
        this.view = view;
        module = new AssestModule();
    }

    @Override
    public void getassetInfo(AssestResquest req) {
        module.getAuthInfo(req, this);
    }

    @Override
    public void OnassetSuccess(AssestInfoResponse assestInfoResponse) {
        view.showassetInfo(assestInfoResponse);
    }

    @Override
    public void OnassetFailure(Throwable throwable) {
        view.AcquireassetFail(throwable);
    }
}
