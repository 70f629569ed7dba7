package com.brinenor.aenterprise.ui.autoloan.carservice;

import com.brinenor.aenterprise.ui.response.UploadMattersEvidenceResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 上传事项证据：文件本身（multipart）或已上传文件的路径
 */
public interface UploadMattersEvidenceService {
    @POST("clerk/customer/uploadMattersEvidence")
    @Multipart
    Observable<UploadMattersEvidenceResponse> uploadMattersEvidence(@Part MultipartBody.Part uploadFile,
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
                                                                    @Query("evidence_condition") String evidenceCondition);

    @POST("clerk/customer/uploadMattersEvidenceNoFile")
    Observable<UploadMattersEvidenceResponse> uploadMattersEvidence(@Query("filePath") String filePath,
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
                                                                    @Query("evidencePackageUUID") String evidencePackageUUID,
                                                                    @Query("obtainWay") String obtainWay,
                                                                    @Query("evidence_condition") String evidenceCondition,
                                                                    @Query("startTimeSource") String startTimeSource,
                                                                    @Query("endTimeSource") String endTimeSource,
                                                                    @Query("fixTimeSource") String fixTimeSource,
                                                                    @Query("endTime") String endTime,
                                                                    @Query("longitude") double longitude,
                                                                    @Query("latitude") double latitude,
                                                                    @Query("detailAddress") String detailAddress,
                                                                    @Query("fileListJson") String fileListJson);
}
