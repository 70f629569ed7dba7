/*
 * Connects a RechargeContract view to RechargeModule. getrecharge forwards the request with this
 * presenter as listener, and the module's main-thread results go to showrecharge or rechargeFail
 * on the view.
 */
package com.brinenor.aenterprise.ui.account;

import com.brinenor.aenterprise.ui.request.RechargeRequest;
import com.brinenor.aenterprise.ui.response.RechargeResponse;

public class RechargePresenter  implements RechargeModule.OnrechargeListener, RechargeContract.Presenter {

    private RechargeContract.View view;
    private RechargeModule module;

    public RechargePresenter(RechargeContract.View view){
        this.view = view;
        this.module = new RechargeModule();
    }

    @Override
    public void getrecharge(RechargeRequest resquest) {
        module.getrecharge(resquest,this);
    }

    /**
     * The response is passed on without checking retCode; RechargeActivity.showrecharge does that
     * check.
     */
    @Override
    public void OnrechargeSuccess(RechargeResponse rechargeResponse) {
        view.showrecharge(rechargeResponse);
    }

    @Override
    public void OnrechargeFailure(Throwable e) {
        view.rechargeFail(e);
    }
}
