/*
 * Uploads evidence tied to one participant, identified by personInfoId next to forensicId, through
 * a Retrofit service and reports the reply through a listener. Both overloads create the service
 * from the shared JSON Retrofit instance, run the request on the IO scheduler, deliver on the
 * Android main thread, and map onNext to success and onError to failure. The multipart overload
 * sends a built part and stops at efusersign. The path overload adds fileName,
 * evidencePackageUUID, obtainWay, a fixed literal and location fields. No state is held between
 * calls.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.autoloan.carservice.UploadParticipatorEvidenceService;
import com.brinenor.aenterprise.ui.response.UploadParticipatorEvidenceResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class UploadParticipatorEvidenceModule {

    /**
     * Result callbacks for a participant upload. Both run on the main thread because of observeOn,
     * so implementers may touch the UI directly.
     */
    public interface OnUploadParticipatorEvidenceListener {
        void OnUploadParticipatorEvidenceSuccess(UploadParticipatorEvidenceResponse response);

        void OnUploadParticipatorEvidenceFailure(Throwable throwable);
    }

    /**
     * Multipart overload. personInfoId follows forensicId and precedes type, and this order must
     * match UploadParticipatorEvidenceService. Unlike the path overload, it passes no fixed
     * literal and no package, location or obtain-way fields.
     */
    public void uploadParticipatorEvidence(MultipartBody.Part uploadFile, String digest, long filesize,
                                           String duration, String createTime, long forensicId,
                                           long personInfoId, String type, long uid, String usersign,
                                           String timesign, String timedigest, String status, String fixtime,
                                           String evname, String purpose, String efEncCertSN, String efSymmetricKey,
                                           String efKeyEnc, String efFlag, String efdigest,
                                           String efusersign, final OnUploadParticipatorEvidenceListener listener) {
        // A fresh service proxy is created for every call from the shared Retrofit configuration
        // returned by getJsonInstance.
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        UploadParticipatorEvidenceService service = retrofit.create(UploadParticipatorEvidenceService.class);
        // The request is sent on Schedulers.io and observed on the main thread. Because most
        // parameters are Strings, a reordering would compile silently and post values under the
        // wrong field names.
        service.uploadParticipatorEvidence(uploadFile, digest, filesize, duration, createTime,
                forensicId, personInfoId, type, uid, usersign, timesign, timedigest, status, fixtime,
                evname, purpose, efEncCertSN, efSymmetricKey, efKeyEnc, efFlag, efdigest, efusersign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadParticipatorEvidenceResponse>() {
                    // No Disposable is stored, so the upload cannot be cancelled from this class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Each response goes to the success callback unchanged; judging its contents
                    // is left to the listener.
                    @Override
                    public void onNext(UploadParticipatorEvidenceResponse value) {
                        listener.OnUploadParticipatorEvidenceSuccess(value);
                    }

                    // Any error signalled by the service stream reaches the failure callback and
                    // ends the stream.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnUploadParticipatorEvidenceFailure(e);
                    }

                    // Nothing is reported on completion; onNext alone signals success.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Path-based overload. It takes filePath as a string and, beyond the multipart fields,
     * forwards fileName, evidencePackageUUID, obtainWay, a fixed literal placed right after
     * obtainWay, then longitude, latitude and detailAddress, in that order.
     */
    public void uploadParticipatorEvidence(String filePath, String digest, long filesize,
                                           String duration, String createTime, long forensicId,
                                           long personInfoId, String type, long uid, String usersign,
                                           String timesign, String timedigest, String status, String fixtime,
                                           String evname, String purpose, String efEncCertSN, String efSymmetricKey,
                                           String efKeyEnc, String efFlag, String efdigest,
                                           String efusersign, String fileName, String evidencePackageUUID,
                                           String obtainWay, double longitude, double latitude,
                                           String detailAddress, final OnUploadParticipatorEvidenceListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        UploadParticipatorEvidenceService service = retrofit.create(UploadParticipatorEvidenceService.class);
        // Same scheduling as the multipart overload: IO for the request, main thread for the
        // callbacks.
        service.uploadParticipatorEvidence(filePath, digest, filesize, duration, createTime,
                forensicId, personInfoId, type, uid, usersign, timesign, timedigest, status, fixtime,
                evname, purpose, efEncCertSN, efSymmetricKey, efKeyEnc, efFlag, efdigest, efusersign,
                fileName, evidencePackageUUID, obtainWay,"102010", longitude, latitude, detailAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadParticipatorEvidenceResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadParticipatorEvidenceResponse value) {
                        listener.OnUploadParticipatorEvidenceSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnUploadParticipatorEvidenceFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
