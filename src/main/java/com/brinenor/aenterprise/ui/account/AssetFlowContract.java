package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.ui.request.AssetFlowRequest;
import com.brinenor.aenterprise.ui.response.AssetFlowResponse;

/**
 * Loads a page of the asset flow of the account; the view gets it or the error.
 */
public interface AssetFlowContract {
    interface View {
        void showAssetFlow(AssetFlowResponse assetFlowResponse);
        void AssetFlowFail(Throwable throwable);
    }

    interface Presenter {
        void getAssetFlow(AssetFlowRequest resquest);
    }
}
