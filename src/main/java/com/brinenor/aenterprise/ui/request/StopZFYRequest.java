package com.brinenor.aenterprise.ui.request;

/**
 * Stops recording on a body camera and files the recording as evidence.
 */
public class StopZFYRequest {
    private String detailAddress;
    private String evidencePackageUUID;
    private String evidencePathWay;
    private String evidence_condition;
    private String evname;
    private long forensicCameraId;
    private long forensicId;
    private double latitude;
    private double longitude;
    private String obtainWay;
    private String purpose;
    private String forensiceStatus;
    private String type;
    private long userCameraId;
    private long userId;
    private String deviceSource;

    public StopZFYRequest(String detailAddress, String evidencePackageUUID, String evidencePathWay, String evidence_condition, String evname, long forensicCameraId, long forensicId, double latitude, double longitude, String obtainWay, String purpose, String forensiceStatus, String type, long userCameraId, long userId, String deviceSource) {
        this.detailAddress = detailAddress;
        this.evidencePackageUUID = evidencePackageUUID;
        this.evidencePathWay = evidencePathWay;
        this.evidence_condition = evidence_condition;
        this.evname = evname;
        this.forensicCameraId = forensicCameraId;
        this.forensicId = forensicId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.obtainWay = obtainWay;
        this.purpose = purpose;
        this.forensiceStatus = forensiceStatus;
        this.type = type;
        this.userCameraId = userCameraId;
        this.userId = userId;
        this.deviceSource = deviceSource;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getEvidencePackageUUID() {
        return evidencePackageUUID;
    }

    public void setEvidencePackageUUID(String evidencePackageUUID) {
        this.evidencePackageUUID = evidencePackageUUID;
    }

    public String getEvidencePathWay() {
        return evidencePathWay;
    }

    public void setEvidencePathWay(String evidencePathWay) {
        this.evidencePathWay = evidencePathWay;
    }

    public String getEvidence_condition() {
        return evidence_condition;
    }

    public void setEvidence_condition(String evidence_condition) {
        this.evidence_condition = evidence_condition;
    }

    public String getEvname() {
        return evname;
    }

    public void setEvname(String evname) {
        this.evname = evname;
    }

    public long getForensicCameraId() {
        return forensicCameraId;
    }

    public void setForensicCameraId(long forensicCameraId) {
        this.forensicCameraId = forensicCameraId;
    }

    public long getForensicId() {
        return forensicId;
    }

    public void setForensicId(long forensicId) {
        this.forensicId = forensicId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getObtainWay() {
        return obtainWay;
    }

    public void setObtainWay(String obtainWay) {
        this.obtainWay = obtainWay;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getForensiceStatus() {
        return forensiceStatus;
    }

    public void setForensiceStatus(String forensiceStatus) {
        this.forensiceStatus = forensiceStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUserCameraId() {
        return userCameraId;
    }

    public void setUserCameraId(long userCameraId) {
        this.userCameraId = userCameraId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }
}
