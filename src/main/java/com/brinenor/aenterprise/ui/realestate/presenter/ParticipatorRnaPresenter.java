/*
 * Joins a ParticipatorRnaContract view to a ParticipatorRnaModule. participatorRna passes the file
 * part, ids and flag to the module with this presenter as listener, and the module's main-thread
 * callbacks relay the response or error to the view.
 */
package com.brinenor.aenterprise.ui.realestate.presenter;

import com.brinenor.aenterprise.ui.realestate.contract.ParticipatorRnaContract;
import com.brinenor.aenterprise.ui.realestate.module.ParticipatorRnaModule;
import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;

import okhttp3.MultipartBody;

public class ParticipatorRnaPresenter implements ParticipatorRnaContract.Presenter, ParticipatorRnaModule.OnParticipatorRnaListener {
    private ParticipatorRnaContract.View view;
    private ParticipatorRnaModule module;

    public ParticipatorRnaPresenter(ParticipatorRnaContract.View view) {
        this.view = view;
        module = new ParticipatorRnaModule();
    }

    @Override
    public void participatorRna(MultipartBody.Part biometricFile, long pid, long forensicId, boolean ignoreFr) {
        // Arguments are forwarded in the same order, so the module signature and this one must
        // stay aligned.
        module.participatorRna(biometricFile, pid, forensicId, ignoreFr, this);
    }

    @Override
    public void OnParticipatorRnaSuccess(ParticipatorRnaResponse response) {
        // Forwards the response unchanged.
        view.participatorRnaSuccess(response);
    }

    @Override
    public void OnParticipatorRnaFailure(Throwable throwable) {
        view.participatorRnaFailure(throwable);
    }
}
