/*
 * Requests time-stamp data for a TimestampRequest through a TimeStampModule, passing the caller's
 * token through, and shows the resulting TimeStampData or the error on the view. The presenter
 * acts as the module's listener, so its two callbacks are where the outcome arrives before being
 * handed to the view unchanged.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.TimeStampContract;
import com.brinenor.aenterprise.ui.autoloan.model.TimeStampModule;
import com.brinenor.aenterprise.ui.request.TimeStampData;
import com.brinenor.aenterprise.ui.request.TimestampRequest;

public class TimeStampPresenter implements TimeStampContract.Presenter,TimeStampModule.OnTimeStampListener {

    private TimeStampContract.View view;
    private TimeStampModule module;
    public TimeStampPresenter(TimeStampContract.View view){
        this.view = view;
        module = new TimeStampModule();
    }

    @Override
    public void getTimeStamp(TimestampRequest request, String token) {
        module.getTimeStamp(request,token,this);
    }

    @Override
    public void OnTimeSuccess(TimeStampData timeStampData) {
        view.showTimeStamp(timeStampData);
    }

    @Override
    public void OnTimeFailure(Throwable throwable) {
        view.showFailure(throwable);
    }
}
