package com.brinenor.aenterprise.bean;

/**
 * What a capture screen hands back (as JSON) about the files it made, for fixing
 * them as evidence.
 */
public class EvidenceTimebean {
    private String strforensicId;
    private String evidencePackageUUID;
    private String createTime;
    private String endTime;
    private String eType;
    private String evidenceType;
    private String path;
    private String videopath;
    private String otherpath;
    private String duration;
    private String pictartime;
    private String picduration;
    private String fileListJson;
    private String startTimeSource;
    private String endTimeSource;
    private String fixTimeSource;
    private double longitude;
    private double latitude;
    private String detailAddress;

    public String getStrforensicId() {
        return strforensicId;
    }

    public void setStrforensicId(String strforensicId) {
        this.strforensicId = strforensicId;
    }

    public String getEvidencePackageUUID() {
        return evidencePackageUUID;
    }

    public void setEvidencePackageUUID(String evidencePackageUUID) {
        this.evidencePackageUUID = evidencePackageUUID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String geteType() {
        return eType;
    }

    public void seteType(String eType) {
        this.eType = eType;
    }

    public String getEvidenceType() {
        return evidenceType;
    }

    public void setEvidenceType(String evidenceType) {
        this.evidenceType = evidenceType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getVideopath() {
        return videopath;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    public String getOtherpath() {
        return otherpath;
    }

    public void setOtherpath(String otherpath) {
        this.otherpath = otherpath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPictartime() {
        return pictartime;
    }

    public void setPictartime(String pictartime) {
        this.pictartime = pictartime;
    }

    public String getPicduration() {
        return picduration;
    }

    public void setPicduration(String picduration) {
        this.picduration = picduration;
    }

    public String getFileListJson() {
        return fileListJson;
    }

    public void setFileListJson(String fileListJson) {
        this.fileListJson = fileListJson;
    }

    public String getStartTimeSource() {
        return startTimeSource;
    }

    public void setStartTimeSource(String startTimeSource) {
        this.startTimeSource = startTimeSource;
    }

    public String getEndTimeSource() {
        return endTimeSource;
    }

    public void setEndTimeSource(String endTimeSource) {
        this.endTimeSource = endTimeSource;
    }

    public String getFixTimeSource() {
        return fixTimeSource;
    }

    public void setFixTimeSource(String fixTimeSource) {
        this.fixTimeSource = fixTimeSource;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
