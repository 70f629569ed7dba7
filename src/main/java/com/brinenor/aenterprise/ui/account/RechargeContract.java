package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.ui.request.RechargeRequest;
import com.brinenor.aenterprise.ui.response.RechargeResponse;

/**
 * Places a recharge (payment) order; the view gets the order or the error.
 */
public interface RechargeContract {
    interface View {
        void showrecharge(RechargeResponse rechargeResponse);
        void rechargeFail(Throwable throwable);
    }

    interface Presenter {
        void getrecharge(RechargeRequest resquest);
    }
}
