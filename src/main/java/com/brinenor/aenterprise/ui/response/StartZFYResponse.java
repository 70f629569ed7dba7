package com.brinenor.aenterprise.ui.response;

/**
 * A started body camera recording.
 */
public class StartZFYResponse {
    private String rtsp;
    private String evidencePackageUuid;
    private long forensicCameraId;

    public String getRtsp() {
        return rtsp;
    }

    public void setRtsp(String rtsp) {
        this.rtsp = rtsp;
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
}
