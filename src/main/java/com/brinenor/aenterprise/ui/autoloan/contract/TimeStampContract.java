package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.request.TimeStampData;
import com.brinenor.aenterprise.ui.request.TimestampRequest;

/**
 * Requests a trusted timestamp with the user token; the view gets the timestamp data or the error.
 */
public interface TimeStampContract {
    interface View {
        void showTimeStamp(TimeStampData timeStampData);
        void showFailure(Throwable throwable);
    }

    interface Presenter {
        void getTimeStamp(TimestampRequest request, String token);
    }
}
