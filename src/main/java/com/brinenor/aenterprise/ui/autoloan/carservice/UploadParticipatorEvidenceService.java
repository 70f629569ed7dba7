/*
 * Retrofit interface with two overloads of one upload call for a participant's evidence. The first
 * posts only metadata: a filePath string instead of file content, plus naming, package,
 * acquisition and location fields. The second is a multipart POST that carries the file itself as
 * a part, with a smaller set of query fields. In both, every value except the file part travels as
 * a URL query parameter, and each returned Observable performs the request when it is subscribed.
 */
package com.brinenor.aenterprise.ui.autoloan.carservice;

import com.brinenor.aenterprise.ui.response.UploadParticipatorEvidenceResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Both methods share the name uploadParticipatorEvidence. After the first argument, both take the
 * same twenty-one query keys in the same order, from digest to efusersign.
 */
public interface UploadParticipatorEvidenceService {
    @POST("clerk/customer/uploadParticipatorEvidenceNoFile")
    Observable<UploadParticipatorEvidenceResponse> uploadParticipatorEvidence(@Query("filePath") String filePath,
                                                                              @Query("digest") String digest,
                                                                              @Query("filesize") long filesize,
                                                                              @Query("duration") String duration,
                                                                              @Query("createTime") String createTime,
                                                                              @Query("forensicId") long forensicId,
                                                                              @Query("personInfoId") long personInfoId,
                                                                              @Query("type") String type,
                                                                              @Query("uid") long uid,
                                                                              @Query("usersign") String usersign,
                                                                              @Query("timesign") String timesign,
                                                                              @Query("timedigest") String timedigest,
                                                                              @Query("status") String status,
                                                                              @Query("fixtime") String fixtime,
                                                                              @Query("evname") String evname,
                                                                              @Query("purpose") String purpose,
                                                                              @Query("efEncCertSN") String efEncCertSN,
                                                                              @Query("efSymmetricKey") String efSymmetricKey,
                                                                              @Query("efKeyEnc") String efKeyEnc,
                                                                              @Query("efFlag") String efFlag,
                                                                              @Query("efdigest") String efdigest,
                                                                              @Query("efusersign") String efusersign,
                                                                              @Query("fileName") String fileName,
                                                                              @Query("evidencePackageUUID") String evidencePackageUUID,
                                                                              @Query("obtainWay") String obtainWay,
                                                                              @Query("evidence_condition") String evidenceCondition,
                                                                              @Query("longitude") double longitude,
                                                                              @Query("latitude") double latitude,
                                                                              @Query("detailAddress") String detailAddress);

    @Multipart
    @POST("clerk/customer/uploadParticipatorEvidence")
    Observable<UploadParticipatorEvidenceResponse> uploadParticipatorEvidence(@Part MultipartBody.Part file,
                                                                              @Query("digest") String digest,
                                                                              @Query("filesize") long filesize,
                                                                              @Query("duration") String duration,
                                                                              @Query("createTime") String createTime,
                                                                              @Query("forensicId") long forensicId,
                                                                              @Query("personInfoId") long personInfoId,
                                                                              @Query("type") String type,
                                                                              @Query("uid") long uid,
                                                                              @Query("usersign") String usersign,
                                                                              @Query("timesign") String timesign,
                                                                              @Query("timedigest") String timedigest,
                                                                              @Query("status") String status,
                                                                              @Query("fixtime") String fixtime,
                                                                              @Query("evname") String evname,
                                                                              @Query("purpose") String purpose,
                                                                              @Query("efEncCertSN") String efEncCertSN,
                                                                              @Query("efSymmetricKey") String efSymmetricKey,
                                                                              @Query("efKeyEnc") String efKeyEnc,
                                                                              @Query("efFlag") String efFlag,
                                                                              @Query("efdigest") String efdigest,
                                                                              @Query("efusersign") String efusersign);

}
