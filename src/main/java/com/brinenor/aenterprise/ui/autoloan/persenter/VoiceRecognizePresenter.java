/*
 * Sends a VoiceRecognizeRequest through a VoiceRecognizeModule and delivers the
 * VoiceRecognizeResponse or the throwable to the view. The presenter is both the contract's
 * Presenter and the module's listener. voiceRecognize passes this to doVoiceRecognize, and the
 * module's outcome returns through the two callbacks below, which forward it to the view.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.VoiceRecognizeContract;
import com.brinenor.aenterprise.ui.autoloan.model.VoiceRecognizeModule;
import com.brinenor.aenterprise.ui.request.VoiceRecognizeRequest;
import com.brinenor.aenterprise.ui.response.VoiceRecognizeResponse;

public class VoiceRecognizePresenter implements VoiceRecognizeContract.Presenter , VoiceRecognizeModule.OnVoiceRecognizeListener {

    private VoiceRecognizeContract.View view;
    private VoiceRecognizeModule module;
    public VoiceRecognizePresenter(VoiceRecognizeContract.View view){
        this.view = view;
        module = new VoiceRecognizeModule();
    }
    @Override
    public void voiceRecognize(VoiceRecognizeRequest request) {
        module.doVoiceRecognize(request,this);
    }

    @Override
    public void OnVoiceRecognizeSuccess(VoiceRecognizeResponse response) {
        view.voiceRecognizeSuccess(response);
    }

    @Override
    public void OnVoiceRecognizeFailure(Throwable throwable) {
        view.voiceRecognizeFailure(throwable);
    }
}
