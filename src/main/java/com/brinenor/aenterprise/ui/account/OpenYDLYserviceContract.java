package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.ui.response.OpenServiceRponse;

/**
 * Loads the price packages of the mobile recording service; the view gets them or the error.
 */
public interface OpenYDLYserviceContract {
    interface View {
        void showOpenYDLYservice(OpenServiceRponse openServiceRponse);
        void OpenserviceYDLYFail(Throwable throwable);
    }

    interface Presenter {
        void getOpenYDLYservice();
    }
}
