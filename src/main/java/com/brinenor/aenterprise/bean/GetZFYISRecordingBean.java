package com.brinenor.aenterprise.bean;

/**
 * The recording a body camera is busy with.
 */
public class GetZFYISRecordingBean {
    private long forensicId;
    private String evidencePackageUuid;
    private long forensicCameraId;
    private long userCameraId;

    public long getForensicId() {
        return forensicId;
    }

    public void setForensicId(long forensicId) {
        this.forensicId = forensicId;
    }

    public String getEvidencePackageUuid() {
        return evidencePackageUuid;
    }

    public void setEvidencePackageUuid(String evidencePackageUuid) {
        this.evidencePackageUuid = evidencePackageUuid;
    }

    public long getForensicCameraId() {
        return forensicCameraId;
    }

    public void setForensicCameraId(long forensicCameraId) {
        this.forensicCameraId = forensicCameraId;
    }

    public long getUserCameraId() {
        return userCameraId;
    }

    public void setUserCameraId(long userCameraId) {
        this.userCameraId = userCameraId;
    }
}
