/*
 * Connects the asset flow view to AssetFlowModule. getAssetFlow starts the request with this
 * object as the listener. The module's success and failure callbacks are forwarded unchanged to
 * showAssetFlow and AssetFlowFail on the view.
 */
package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.ui.request.AssetFlowRequest;
import com.brinenor.aenterprise.ui.response.AssetFlowResponse;

/**
 * 资产流水
 */
public class AssetFlowPresenter implements AssetFlowModule.OnassetflowListener, AssetFlowContract.Presenter {
    /**
     * Held for the presenter's whole life and called from network callbacks.
     */
    private AssetFlowContract.View view;
    private AssetFlowModule module;

    public AssetFlowPresenter(AssetFlowContract.View view) {
        this.view = view;
        module = new AssetFlowModule();
    }

    @Override
    public void getAssetFlow(AssetFlowRequest resquest) {
        module.getassetflow(resquest, this);
    }

    @Override
    public void OnassetflowSuccess(AssetFlowResponse assestInfoResponse) {
        view.showAssetFlow(assestInfoResponse);
    }

    @Override
    public void OnassetflowFailure(Throwable throwable) {
        view.AssetFlowFail(throwable);
    }
}
