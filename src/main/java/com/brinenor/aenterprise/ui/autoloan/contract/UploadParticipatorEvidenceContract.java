package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.response.UploadParticipatorEvidenceResponse;

/**
 * Registers a participator evidence with the server; the view gets the stored evidence or the error.
 */
public interface UploadParticipatorEvidenceContract {
    interface View {
        void uploadParticipatorEvidenceResult(UploadParticipatorEvidenceResponse response);
        void uploadParticipatorEvidenceFail(Throwable throwable);
    }

    interface NoFilePresenter {
        void uploadParticipatorEvidence(String filePath, String digest, long filesize, String duration, String createTime,
                                        long forensicId, long personInfoId, String type, long uid, String usersign,
                                        String timesign, String timedigest, String status, String fixtime, String evname,
                                        String purpose, String efEncCertSN, String efSymmetricKey, String efKeyEnc,
                                        String efFlag, String efdigest, String efusersign, String fileName,
                                        String evidencePackageUUID, String obtainWay, double longitude, double latitude,
                                        String detailAddress);
    }
}
