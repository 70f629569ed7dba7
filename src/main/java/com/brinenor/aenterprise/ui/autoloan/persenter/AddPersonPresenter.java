/*
 * Connects the add-person view to AddCDHTPersonModule for an individual rather than a company.
 * addPerson forwards identity images, biometric data and certificate fields, including
 * nationality, validity and issuingAuthority, with the presenter itself as callback. The module's
 * result is then relayed to the view: success to showPersonInfo, failure to showError.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.AddPersonContract;
import com.brinenor.aenterprise.ui.autoloan.model.AddCDHTPersonModule;
import com.brinenor.aenterprise.ui.response.AddRoleResponse;

import okhttp3.MultipartBody;

/**
 * Uses the same module class as the company presenter but a different listener interface,
 * AddPersonListener, so the two flows report through separate callbacks.
 */
public class AddPersonPresenter implements AddPersonContract.Presenter, AddCDHTPersonModule.AddPersonListener {

    private AddPersonContract.View view;
    private AddCDHTPersonModule module;

    /**
     * Each presenter builds its own module and keeps the view for relaying results.
     */
    public AddPersonPresenter(AddPersonContract.View view) {
        this.view = view;
        module = new AddCDHTPersonModule();
    }

    @Override
    public void addPerson(MultipartBody.Part uploadFile1, MultipartBody.Part uploadFile2,
                          MultipartBody.Part uploadBiometric, long uid,
                          long forensicId, String role, String certNo, String mobile, String name,
                          String gender, String birthday, String certAddress, int certType,
                          String nationality, String validity, String issuingAuthority,
                          String identitySource) {
        // Forwards every argument in order and passes this as listener. Many neighbouring Strings,
        // such as nationality, validity and issuingAuthority, would compile even if swapped, so
        // keep the order aligned with the module signature.
        module.addPerson(uploadFile1, uploadFile2, uploadBiometric,
                uid, forensicId, role, certNo, mobile, name, gender, birthday,
                certAddress, certType, nationality, validity, issuingAuthority,
                identitySource, this);
    }

    @Override
    public void OnAddPersonSuccess(AddRoleResponse response) {
        // The server reply reaches the view unchanged.
        view.showPersonInfo(response);
    }

    @Override
    public void OnAddPersonFailure(Throwable throwable) {
        // The failure is passed to the view without translation.
        view.showError(throwable);
    }
}
