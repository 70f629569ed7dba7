/*
 * Declares the two sides of the time-sign exchange: the presenter starts a request with a
 * GetTimeSignRequest, and the view later receives either the response or the throwable.
 */
package com.brinenor.aenterprise.ui.realestate.contract;

import com.brinenor.aenterprise.ui.request.GetTimeSignRequest;
import com.brinenor.aenterprise.ui.response.GetTimeSignReponse;

public interface GetTimeSignContract {
    interface View{
        void getTimeSignsuccess(GetTimeSignReponse getTimeSignReponse);
        void getTimeSignFail(Throwable throwable);
    }

    interface Presenter {
        void getTimeSign(GetTimeSignRequest resquest);
    }
}
