package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.request.CreateMattersRequest;
import com.brinenor.aenterprise.ui.response.MattersResponse;

/**
 * Creates a contract matter; the view gets the created matter or the error.
 */
public interface CreateCDHTMatterContract {
    interface View {
        void createMatterSuccess(MattersResponse response);
        void createMatterFailure(Throwable throwable);
    }

    interface Presenter {
        void createMatter(CreateMattersRequest request);
    }
}
