package com.brinenor.aenterprise.ui.autoloan.contract;

import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;

/**
 * Registers a matter evidence (its digests, signatures and place) with the server; the view gets the stored evidence or the error.
 */
public interface UploadMattersEvidenceContract {
    interface View {
        void uploadMattersEvidenceSuccess(UploadMattersEvidenceResponse response);
        void uploadMattersEvidenceFailure(Throwable throwable);
    }

    interface NoFilePresenter {
        void uploadMattersEvidence(String filePath, String digest, long filesize, String duration, String createTime,
                                   long forensicId, String type, long uid, String usersign, String timesign,
                                   String timedigest, String status, String fixtime, String evname, String purpose,
                                   String efEncCertSN, String efSymmetricKey, String efKeyEnc, String efFlag,
                                   String efdigest, String efusersign, String fileName, String evidencePackageUUID,
                                   String obtainWay, String startTimeSource, String endTimeSource, String fixTimeSource,
                                   String endTime, double longitude, double latitude, String detailAddress,
                                   String fileListJson);
    }
}
