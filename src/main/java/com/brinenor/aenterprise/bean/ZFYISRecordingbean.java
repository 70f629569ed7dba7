package com.brinenor.aenterprise.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A body camera recording in progress, kept per user (userId is the key) so the
 * app can go back to it.
 */
@Table(name = "ZFYISRecordingbean")
public class ZFYISRecordingbean {
    @Column(name = "userId", isId = true)
    private String userId;
    @Column(name = "forensicId")
    private String forensicId;
    @Column(name = "evidencePackageUuid")
    private String evidencePackageUuid;
    @Column(name = "userCameraId")
    private String userCameraId;
    @Column(name = "forensicCameraId")
    private String forensicCameraId;
    @Column(name = "status")
    private String status;
    @Column(name = "deviceId")
    private String deviceId;
    @Column(name = "deviceName")
    private String deviceName;
    @Column(name = "evidencePathWay")
    private String evidencePathWay;
    @Column(name = "evidence_condition")
    private String evidence_condition;
    @Column(name = "evname")
    private String evname;
    @Column(name = "obtainWay")
    private String obtainWay;
    @Column(name = "purpose")
    private String purpose;
    @Column(name = "forensiceStatus")
    private String forensiceStatus;
    @Column(name = "type")
    private String type;
    @Column(name = "size")
    private int size;
    @Column(name = "service")
    private boolean service;
    @Column(name = "startTimeForServices")
    private String startTimeForServices;
    @Column(name = "createTime")
    private String createTime;
    @Column(name = "modelName")
    private String modelName;
    @Column(name = "customerModelId")
    private String customerModelId;
    @Column(name = "no")
    private String no;
    @Column(name = "name")
    private String name;
    @Column(name = "clerkUserName")
    private String clerkUserName;
    @Column(name = "address")
    private String address;
    @Column(name = "latitude")
    private double latitude;
    @Column(name = "longitude")
    private double longitude;
    @Column(name = "detailAddress")
    private String detailAddress;

    public ZFYISRecordingbean() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getForensicId() {
        return forensicId;
    }

    public void setForensicId(String forensicId) {
        this.forensicId = forensicId;
    }

    public String getEvidencePackageUuid() {
        return evidencePackageUuid;
    }

    public void setEvidencePackageUuid(String evidencePackageUuid) {
        this.evidencePackageUuid = evidencePackageUuid;
    }

    public String getUserCameraId() {
        return userCameraId;
    }

    public void setUserCameraId(String userCameraId) {
        this.userCameraId = userCameraId;
    }

    public String getForensicCameraId() {
        return forensicCameraId;
    }

    public void setForensicCameraId(String forensicCameraId) {
        this.forensicCameraId = forensicCameraId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isService() {
        return service;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    public String getStartTimeForServices() {
        return startTimeForServices;
    }

    public void setStartTimeForServices(String startTimeForServices) {
        this.startTimeForServices = startTimeForServices;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getCustomerModelId() {
        return customerModelId;
    }

    public void setCustomerModelId(String customerModelId) {
        this.customerModelId = customerModelId;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClerkUserName() {
        return clerkUserName;
    }

    public void setClerkUserName(String clerkUserName) {
        this.clerkUserName = clerkUserName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
