package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.ui.response.OpenServiceRponse;

/**
 * Loads the price packages of the service; the view gets them or the error.
 */
public interface OpenserviceContract {
    interface View {
        void showOpenservice(OpenServiceRponse openServiceRponse);
        void OpenserviceFail(Throwable throwable);
    }

    interface Presenter {
        void getOpenservice();
    }
}
