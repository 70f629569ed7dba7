package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.request.VoiceRecognizeRequest;
import com.brinenor.aenterprise.ui.response.VoiceRecognizeResponse;

/**
 * Sends a recording for voice recognition; the view gets the recognized text or the error.
 */
public interface VoiceRecognizeContract {
    interface View {
        void voiceRecognizeSuccess(VoiceRecognizeResponse response);
        void voiceRecognizeFailure(Throwable throwable);
    }

    interface Presenter {
        void voiceRecognize(VoiceRecognizeRequest request);
    }
}
