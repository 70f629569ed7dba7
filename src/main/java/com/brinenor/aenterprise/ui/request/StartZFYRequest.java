package com.brinenor.aenterprise.ui.request;

/**
 * Starts recording on a body camera for a matter.
 */
public class StartZFYRequest {
    private long userId;
    private long userCameraId;
    private long forensicId;
    private String evidencePackageUUID;
    private String deviceSource;

    public StartZFYRequest(long userId, long userCameraId, long forensicId, String evidencePackageUUID, String deviceSource) {
        this.userId = userId;
        this.userCameraId = userCameraId;
        this.forensicId = forensicId;
        this.evidencePackageUUID = evidencePackageUUID;
        this.deviceSource = deviceSource;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserCameraId() {
        return userCameraId;
    }

    public void setUserCameraId(long userCameraId) {
        this.userCameraId = userCameraId;
    }

    public long getForensicId() {
        return forensicId;
    }

    public void setForensicId(long forensicId) {
        this.forensicId = forensicId;
    }

    public String getEvidencePackageUUID() {
        return evidencePackageUUID;
    }

    public void setEvidencePackageUUID(String evidencePackageUUID) {
        this.evidencePackageUUID = evidencePackageUUID;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }
}
