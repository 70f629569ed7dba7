/*
 * Connects a company-person view to AddCDHTPersonModule. addPerson forwards the form data,
 * including companyName and a business-licence part, to the module with the presenter itself as
 * callback. The module's result is then turned into view calls: success to showPersonComInfo and
 * failure to showComError.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.AddPersonComContract;
import com.brinenor.aenterprise.ui.autoloan.model.AddCDHTPersonModule;
import com.brinenor.aenterprise.ui.response.AddRoleResponse;

import okhttp3.MultipartBody;

/**
 * Implementing the module's listener lets the presenter pass itself as the callback, so module
 * results come straight back here.
 */
public class AddPersonComPresenter implements AddPersonComContract.Presenter, AddCDHTPersonModule.AddPersonComListener {
    private AddPersonComContract.View view;
    private AddCDHTPersonModule module;

    /**
     * The module is created per presenter, so each presenter owns its own module instance.
     */
    public AddPersonComPresenter(AddPersonComContract.View view) {
        this.view = view;
        module = new AddCDHTPersonModule();
    }

    @Override
    public void addPerson(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2, MultipartBody.Part uploadBiometric, MultipartBody.Part uploadBusiLic, String companyName, long uid,
                          long forensicId, String role, String certNo, String mobile, String name,
                          String gender, String birthday, String certAddress, int certType, String identitySource) {
        // Arguments are forwarded in the same order plus this as listener. Most are Strings, so
        // the order must match the module signature exactly.
        module.addPersonCom(uploadFile1, uploadFile2, uploadBiometric, uploadBusiLic, companyName,
                uid, forensicId, role, certNo, mobile, name, gender, birthday, certAddress,
                certType, identitySource, this);
    }

    @Override
    public void OnAddPersonComSuccess(AddRoleResponse response) {
        // Called from the module's callback with the server reply, which the view displays as is.
        view.showPersonComInfo(response);
    }

    @Override
    public void OnAddPersonComFailure(Throwable throwable) {
        // Any failure from the module is handed to the view unchanged.
        view.showComError(throwable);
    }
}
