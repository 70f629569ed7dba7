package com.brinenor.aenterprise.ui.realestate.contract;

import com.brinenor.aenterprise.ui.response.ParticipatorRnaResponse;

import okhttp3.MultipartBody;

/**
 * Verifies the real name of a participator with a face photo; the view gets the reply or the error.
 */
public interface ParticipatorRnaContract {
    interface View {
        void participatorRnaSuccess(ParticipatorRnaResponse response);
        void participatorRnaFailure(Throwable throwable);
    }

    interface Presenter {
        void participatorRna(MultipartBody.Part biometricFile, long pid, long forensicId, boolean ignoreFr);
    }
}
