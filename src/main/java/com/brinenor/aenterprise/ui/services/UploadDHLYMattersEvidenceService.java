package com.brinenor.aenterprise.ui.services;

import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 上传电话录音证据文件
 */
public interface UploadDHLYMattersEvidenceService {
    @POST("clerk/customer/uploadMattersEvidence")
    @Multipart
    Call<UploadMattersEvidenceResponse> uploadMattersEvidence(@Part MultipartBody.Part file,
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
                                                              @Query("evidencePackageUUID") String evidencePackageUUID,
                                                              @Query("obtainWay") String obtainWay,
                                                              @Query("evidence_condition") String evidenceCondition,
                                                              @Query("longitude") double longitude,
                                                              @Query("latitude") double latitude,
                                                              @Query("detailAddress") String detailAddress);
}
