/*
 * Relays one evidence-record upload for a matter to an UploadMattersEvidenceModule and reports the
 * response or failure to the view. The upload is described entirely by String, long and double
 * fields, with no multipart file parts. The presenter passes itself as the module's listener, so
 * the outcome comes back through the two callbacks and is forwarded to the view as is.
 */
package com.brinenor.aenterprise.ui.autoloan.persenter;

import com.brinenor.aenterprise.ui.autoloan.contract.UploadMattersEvidenceContract;
import com.brinenor.aenterprise.ui.autoloan.model.UploadMattersEvidenceModule;
import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;

public class UploadMattersEvidenceNoFilePresenter implements UploadMattersEvidenceContract.NoFilePresenter ,UploadMattersEvidenceModule.OnUpLoadMattersEvidenceListener {

    private UploadMattersEvidenceContract.View view;
    private UploadMattersEvidenceModule module;
    public UploadMattersEvidenceNoFilePresenter(UploadMattersEvidenceContract.View view){
        this.view = view;
        module = new UploadMattersEvidenceModule();
    }

    /**
     * The long argument list is handed to the module in exactly the order it is received, with
     * this presenter appended as the last argument. Nearly all parameters are Strings, so the
     * module's signature must keep this exact order. Otherwise values would shift into the wrong
     * fields without any compile error.
     */
    @Override
    public void uploadMattersEvidence(String filePath, String digest, long filesize, String duration, String createTime, long forensicId, String type, long uid, String usersign, String timesign, String timedigest, String status, String fixtime, String evname, String purpose, String efEncCertSN, String efSymmetricKey, String efKeyEnc, String efFlag, String efdigest, String efusersign, String fileName, String evidencePackageUUID, String obtainWay, String startTimeSource, String endTimeSource, String fixTimeSource, String endTime, double longitude, double latitude, String detailAddress, String fileListJson) {
        module.uploadMattersEvidence(filePath,digest,filesize,duration,createTime,forensicId,type,uid,usersign,timesign,timedigest,status,fixtime,evname,purpose,efEncCertSN,efSymmetricKey,efKeyEnc,efFlag,efdigest,efusersign,fileName,evidencePackageUUID,obtainWay,startTimeSource,endTimeSource,fixTimeSource,endTime,longitude,latitude,detailAddress,fileListJson,this);
    }

    @Override
    public void OnUpLoadMatterEvidenceSuccess(UploadMattersEvidenceResponse uploadMattersEvidenceResponse) {
        view.uploadMattersEvidenceSuccess(uploadMattersEvidenceResponse);
    }

    @Override
    public void OnUpLoadMatterEvidenceFailure(Throwable throwable) {
        view.uploadMattersEvidenceFailure(throwable);
    }



}
