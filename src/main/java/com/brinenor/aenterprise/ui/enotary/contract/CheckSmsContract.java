package com.brinenor.aenterprise.ui.enotary.contract;

import com.brinenor.aenterprise.ui.request.SmsCheckRequest;
import com.brinenor.aenterprise.ui.response.SmsCheckResponse;

/**
 * Checks an sms verification code; the view gets the reply or the error.
 */
public interface CheckSmsContract {
    interface View {
        void checkSmsSuccess(SmsCheckResponse smsCheckResponse);
        void checkSmsFailure(Throwable throwable);
    }

    interface Presenter {
        void checkSms(SmsCheckRequest request);
    }
}
