/*
 * Routes SMS checks from a CheckSmsContract.View to CheckSmsModule and returns each outcome to the
 * view. The presenter is the module's listener, so results pass through it unchanged.
 */
package com.brinenor.aenterprise.ui.enotary.presenter;

import com.brinenor.aenterprise.ui.enotary.contract.CheckSmsContract;
import com.brinenor.aenterprise.ui.enotary.module.CheckSmsModule;
import com.brinenor.aenterprise.ui.request.SmsCheckRequest;
import com.brinenor.aenterprise.ui.response.SmsCheckResponse;

/**
 * 验证短信
 */

public class CheckSmsPresenter implements CheckSmsContract.Presenter, CheckSmsModule.OnCheckSmsListener {
    private CheckSmsContract.View view;
    private CheckSmsModule module;
    public CheckSmsPresenter(CheckSmsContract.View view) {
        this.view = view;
        module = new CheckSmsModule();
    }

    @Override
    public void checkSms(SmsCheckRequest request) {
        // Results come back later, on the main thread, through OncheckSmsSuccess or
        // OncheckSmsFailure.
        module.checkSms(request , this);

    }

    @Override
    public void OncheckSmsSuccess(SmsCheckResponse smsCheckResponse) {
        view.checkSmsSuccess(smsCheckResponse);

    }

    @Override
    public void OncheckSmsFailure(Throwable throwable) {
        view.checkSmsFailure(throwable);

    }
}
