/*
 * Lets a GetSmsContract.View ask for an SMS code. getsms forwards the phone number to GetSmsMoudle
 * with the presenter as listener, and the response or error is passed on to the view.
 */
package com.brinenor.aenterprise.ui.enotary.presenter;

import com.brinenor.aenterprise.ui.enotary.contract.GetSmsContract;
import com.brinenor.aenterprise.ui.enotary.module.GetSmsMoudle;
import com.brinenor.aenterprise.ui.response.SmsResponse;

/**
 * 验证码模块
 */

public class GetSmsPresenter implements GetSmsContract.Presenter, GetSmsMoudle.OnGetsmsListener {
    private GetSmsContract.View view;
    private GetSmsMoudle module;

    public GetSmsPresenter(GetSmsContract.View view) {
        this.view = view;
        module = new GetSmsMoudle();
    }

    @Override
    public void getsms(String phone) {
            // phone is forwarded as given, and the outcome arrives later on the main thread.
            module.getsms(phone , this);

    }

    @Override
    public void OnGetsmsSuccess(SmsResponse smsResponse) {
        view.getsmsSuccess(smsResponse);
    }

    @Override
    public void OnGetsmsFailure(Throwable throwable) {
        view.getsmsFailure(throwable);

    }
}
