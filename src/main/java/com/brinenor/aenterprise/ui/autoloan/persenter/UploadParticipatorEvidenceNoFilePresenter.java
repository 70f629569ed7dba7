/*
 * Relays one participant evidence-record upload to an UploadParticipatorEvidenceModule and returns
 * the response or failure to the view. The upload is made only of String, long and double fields,
 * with no multipart parts. The presenter registers itself as the listener for each upload, and the
 * module's result arrives in the two callbacks, which call the view's result and fail methods.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.UploadParticipatorEvidenceContract;
import com.brinenor.aenterprise.ui.autoloan.model.UploadParticipatorEvidenceModule;
import com.brinenor.aenterprise.ui.response.UploadParticipatorEvidenceResponse;

public class UploadParticipatorEvidenceNoFilePresenter implements UploadParticipatorEvidenceContract.NoFilePresenter ,UploadParticipatorEvidenceModule.OnUploadParticipatorEvidenceListener {

    private UploadParticipatorEvidenceContract.View view;
    private UploadParticipatorEvidenceModule module;

    public UploadParticipatorEvidenceNoFilePresenter(UploadParticipatorEvidenceContract.View view) {
        this.view = view;
        this.module = new UploadParticipatorEvidenceModule();
    }

    /**
     * Arguments are passed on in received order, with personInfoId placed right after forensicId.
     * Since most are Strings, any reordering in the module's signature would still compile but
     * shift values into the wrong fields.
     */
    @Override
    public void uploadParticipatorEvidence(String filePath, String digest, long filesize, String duration, String createTime, long forensicId, long personInfoId, String type, long uid, String usersign, String timesign, String timedigest, String status, String fixtime, String evname, String purpose, String efEncCertSN, String efSymmetricKey, String efKeyEnc, String efFlag, String efdigest, String efusersign, String fileName, String evidencePackageUUID, String obtainWay, double longitude, double latitude, String detailAddress) {
        module.uploadParticipatorEvidence(filePath,digest,filesize,duration,createTime,forensicId,personInfoId,type,uid,usersign,timesign,timedigest,status,fixtime,evname,purpose,efEncCertSN,efSymmetricKey,efKeyEnc,efFlag,efdigest,efusersign,fileName,evidencePackageUUID,obtainWay,longitude,latitude,detailAddress,this);
    }

    @Override
    public void OnUploadParticipatorEvidenceSuccess(UploadParticipatorEvidenceResponse response) {
        view.uploadParticipatorEvidenceResult(response);
    }

    @Override
    public void OnUploadParticipatorEvidenceFailure(Throwable throwable) {
        view.uploadParticipatorEvidenceFail(throwable);
    }

}
