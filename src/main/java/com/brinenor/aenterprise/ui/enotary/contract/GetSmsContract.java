package com.brinenor.aenterprise.ui.enotary.contract;

import com.brinenor.aenterprise.ui.response.SmsResponse;

/**
 * Sends an sms verification code to a phone; the view gets the reply or the error.
 */
public interface GetSmsContract {
    interface View {
        void getsmsSuccess(SmsResponse smsResponse);
        void getsmsFailure(Throwable throwable);
    }

    interface Presenter {
        void getsms(String phone);
    }
}
