/*
 * Retrofit interface that records one piece of matter evidence by POSTing only metadata, with no
 * multipart body: digest, signatures, time-stamp data, encryption fields, location and a JSON file
 * list all travel as query parameters. The two String constants are interface fields, so they are
 * implicitly public static final.
 */
package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UploadMattersEvidenceService {
    String uploadFilePath="clerk/customer/uploadMattersEvidenceNoFile";
    String uploadSM4FilePath="clerk/customer/uploadSM4EncryptMattersEvidenceNoFile";
    /**
     * Retrofit leaves out any query parameter whose value is null, so String fields such as the ef
     * encryption values can be passed as null. The primitive long and double parameters (filesize,
     * forensicId, uid, longitude, latitude) cannot be null and are always sent, 0 included. The
     * Java parameter packgeUUid is sent as evidencePackageUUID. Because everything goes in the
     * query string, a long fileListJson makes the request URL itself longer.
     */
    @POST("clerk/customer/uploadMattersEvidenceNoFile")
    Call<UploadMattersEvidenceResponse> uploadMattersEvidence(@Query("filePath") String filePath,
                                                              @Query("digest") String digest,
                                                              @Query("filesize") long filesize,
                                                              @Query("duration") String duration,
                                                              @Query("createTime") String createTime,
                                                              @Query("forensicId") long forensicId,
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
                                                              @Query("evidencePackageUUID") String packgeUUid,
                                                              @Query("obtainWay") String obtainWay,
                                                              @Query("evidence_condition") String evidence_condition,
                                                              @Query("startTimeSource") String startTimeSource,
                                                              @Query("endTimeSource") String endTimeSource,
                                                              @Query("fixTimeSource") String fixTimeSource,
                                                              @Query("endTime") String endTime,
                                                              @Query("longitude") double longitude,
                                                              @Query("latitude") double latitude,
                                                              @Query("detailAddress") String detailAddress,
                                                              @Query("deviceModel") String deviceModel,
                                                              @Query("fileListJson") String fileListJson
                                                              );
}
