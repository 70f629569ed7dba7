/*
 * Uploads a matter's evidence and its metadata through a Retrofit service and reports the reply
 * through a listener. Both overloads follow the same path: build the service from the shared JSON
 * Retrofit instance, run the request on the IO scheduler, deliver results on the Android main
 * thread, and send onNext to the success callback and onError to the failure callback. The first
 * overload takes a ready multipart part. The second takes a path string and adds file name,
 * time-source, location and file-list fields. The class keeps no fields, so each call stands on
 * its own.
 */
package com.brinenor.aenterprise.ui.autoloan.model;

import com.brinenor.aenterprise.base.OkHttpUtils;
import com.brinenor.aenterprise.ui.autoloan.carservice.UploadMattersEvidenceService;
import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;

public class UploadMattersEvidenceModule {
    /**
     * Callback pair for an upload. Both callbacks run on the main thread because of the observeOn
     * in each upload method. The success callback gets each emitted response and the failure
     * callback gets the stream's error.
     */
    public interface OnUpLoadMattersEvidenceListener {
        void OnUpLoadMatterEvidenceSuccess(UploadMattersEvidenceResponse response);

        void OnUpLoadMatterEvidenceFailure(Throwable throwable);
    }

    /**
     * Multipart overload. uploadFile must already be a built MultipartBody.Part. Every other value
     * is forwarded unchanged, followed by a fixed string literal after obtainWay. The method
     * returns at once and the result arrives later through listener.
     */
    public void uploadMattersEvidence(MultipartBody.Part uploadFile, String digest, long filesize,
                                      String duration, String createTime, long forensicId, String type,
                                      long uid, String usersign, String timesign, String timedigest,
                                      String status, String fixtime, String evname,
                                      String purpose, String efEncCertSN, String efSymmetricKey, String efKeyEnc,
                                      String efFlag, String efdigest, String efusersign,
                                      String evidencePackageUUID, String obtainWay,
                                      final OnUpLoadMattersEvidenceListener listener) {
        // Retrofit.create returns a proxy whose method calls map to the annotations on
        // UploadMattersEvidenceService. A new proxy is built on every upload rather than cached.
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        UploadMattersEvidenceService service = retrofit.create(UploadMattersEvidenceService.class);
        // Argument order must match the service interface exactly. Many neighbouring parameters
        // are Strings, so a swap would still compile but send values under the wrong field.
        // subscribeOn moves the request to Schedulers.io, and observeOn brings the callbacks back
        // to the main thread so listeners may update views.
        service.uploadMattersEvidence(uploadFile, digest, filesize, duration, createTime,
                forensicId, type, uid, usersign, timesign, timedigest, status, fixtime,
                evname, purpose, efEncCertSN, efSymmetricKey, efKeyEnc, efFlag, efdigest,
                efusersign, evidencePackageUUID, obtainWay,"102010")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadMattersEvidenceResponse>() {
                    // The Disposable is not kept, so nothing in this class stops the request once
                    // it has started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The response is passed on without being examined, so the listener has to
                    // judge its contents.
                    @Override
                    public void onNext(UploadMattersEvidenceResponse value) {
                        listener.OnUpLoadMatterEvidenceSuccess(value);
                    }

                    // Any error the service stream signals ends it here. Per the Rx contract, no
                    // further values follow.
                    @Override
                    public void onError(Throwable e) {
                        listener.OnUpLoadMatterEvidenceFailure(e);
                    }

                    // Completion carries no data and is not reported; success is known only
                    // through onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Path-based overload. It takes filePath as a string instead of a built part and adds
     * fileName, startTimeSource, endTimeSource, fixTimeSource, endTime, coordinates, detailAddress
     * and fileListJson. The same fixed literal sits between obtainWay and startTimeSource,
     * matching the position the service signature expects.
     */
    public void uploadMattersEvidence(String filePath, String digest, long filesize,
                                      String duration, String createTime, long forensicId, String type,
                                      long uid, String usersign, String timesign, String timedigest,
                                      String status, String fixtime, String evname,
                                      String purpose, String efEncCertSN, String efSymmetricKey,
                                      String efKeyEnc, String efFlag, String efdigest,
                                      String efusersign, String fileName, String evidencePackageUUID,
                                      String obtainWay, String startTimeSource, String endTimeSource,
                                      String fixTimeSource, String endTime, double longitude,
                                      double latitude, String detailAddress, String fileListJson,
                                      final OnUpLoadMattersEvidenceListener listener) {
        Retrofit retrofit = OkHttpUtils.getJsonInstance();
        UploadMattersEvidenceService service = retrofit.create(UploadMattersEvidenceService.class);
        // Same scheduling and callback handling as the multipart overload; only the forwarded
        // argument list is longer.
        service.uploadMattersEvidence(filePath, digest, filesize, duration, createTime,
                forensicId, type, uid, usersign, timesign, timedigest, status, fixtime,
                evname, purpose, efEncCertSN, efSymmetricKey, efKeyEnc, efFlag, efdigest,
                efusersign, fileName, evidencePackageUUID, obtainWay,"102010", startTimeSource,
                endTimeSource, fixTimeSource, endTime,  longitude, latitude, detailAddress,fileListJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadMattersEvidenceResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadMattersEvidenceResponse value) {
                        listener.OnUpLoadMatterEvidenceSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.OnUpLoadMatterEvidenceFailure(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
