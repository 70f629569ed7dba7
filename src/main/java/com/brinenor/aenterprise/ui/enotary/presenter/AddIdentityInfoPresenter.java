/*
 * Relays identity-info uploads between an AddIdentityInfoContract.View and AddIdentityInfoModule.
 * The presenter forwards every upload argument to the module with itself as listener. It passes
 * the success response or throwable back to the view on the main thread, where the module delivers
 * them.
 */
package com.brinenor.aenterprise.ui.enotary.presenter;

import com.brinenor.aenterprise.ui.enotary.contract.AddIdentityInfoContract;
import com.brinenor.aenterprise.ui.enotary.module.AddIdentityInfoModule;
import com.brinenor.aenterprise.ui.response.AddIdentityInfoResponse;

import okhttp3.MultipartBody;

/**
 * 添加个人身份信息
 */

public class AddIdentityInfoPresenter implements AddIdentityInfoContract.Presenter, AddIdentityInfoModule.OnAddIdentityInfoListener {
    private AddIdentityInfoContract.View view;
    private AddIdentityInfoModule module;

    /**
     * The module is created here, so each presenter owns its own module instance.
     */
    public AddIdentityInfoPresenter(AddIdentityInfoContract.View view) {
        this.view = view;
        module = new AddIdentityInfoModule();
    }

    @Override
    public void OnAddIdentityInfoSuccess(AddIdentityInfoResponse response) {
        view.addIdentityInfoSuccess(response);

    }

    @Override
    public void OnAddIdentityInfoFailure(Throwable throwable) {
        view.addIdentityInfoFailure(throwable);
    }

    @Override
    public void addIdentityInfo(MultipartBody.Part uploadFile1 , MultipartBody.Part uploadFile2 ,MultipartBody.Part uploadBiometric , long uid , String name , String  mobile , String gender , String birthday , String certAddress , int certType , String certNo) {
           // Arguments keep the order of the module signature, and the trailing this sends results
           // to the callbacks above.
           module.addIdentityInfo(uploadFile1 , uploadFile2 ,uploadBiometric , uid , name , mobile , gender , birthday , certAddress , certType , certNo  , this);
    }
}
