/*
 * Forwards a participant edit to a ModifyParticipatorInfoModule and relays the module's outcome to
 * the view. The edit is made of up to four multipart file parts plus the person's identity fields.
 * The presenter is also the module's listener, so it passes itself with each request and gets the
 * response or throwable back through the two callbacks, which hand them to the view unchanged.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.ModifyParticipatorInfoContract;
import com.brinenor.aenterprise.ui.autoloan.model.ModifyParticipatorInfoModule;
import com.brinenor.aenterprise.ui.response.BaseResponse;

import okhttp3.MultipartBody;

public class ModifyParticipatorInfoPresenter implements ModifyParticipatorInfoContract.Presenter , ModifyParticipatorInfoModule.OnModifyParticipatorInfoListener {

    private ModifyParticipatorInfoContract.View view;
    private ModifyParticipatorInfoModule module;
    public ModifyParticipatorInfoPresenter(ModifyParticipatorInfoContract.View view){
        this.view = view;
        module = new ModifyParticipatorInfoModule();
    }
    /**
     * Arguments reach the module in the order they arrive. Most are Strings, so a reordering in
     * the module's parameter list would still compile but put values into the wrong fields.
     */
    @Override
    public void modifyParticipator(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic, String companyName, long uid, long personInfoId, String role, String certNo, String mobile, String name, String gender, String birthday, String certAddress, int certType, String type) {
        module.ModifyParticipatorInfo(uploadFile1,uploadFile2,uploadBiometric,uploadBusiLic,companyName,uid,personInfoId,role,certNo,mobile,name,gender,birthday,certAddress,certType,type,this);
    }

    @Override
    public void OnModifyParticipatorInfoSuccess(BaseResponse response) {
        view.modifyParticipatorInfoSuccess(response);
    }

    @Override
    public void OnModifyParticipatorInfoFailure(Throwable throwable) {
        view.modifyParticipatorInfoFailure(throwable);
    }
}
