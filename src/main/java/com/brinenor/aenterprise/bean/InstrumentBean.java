package com.brinenor.aenterprise.bean;

/**
 * A body camera bound to the user. defaultStatus "1" marks the default one.
 */
public class InstrumentBean {
    private long userCameraid;
    private String deviceId;
    private String deviceName;
    private String deviceSource;
    private String status;
    private String defaultStatus;

    public long getUserCameraid() {
        return userCameraid;
    }

    public void setUserCameraid(long userCameraid) {
        this.userCameraid = userCameraid;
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

    public String getDeviceSource() {
        return deviceSource;
    }

    public void setDeviceSource(String deviceSource) {
        this.deviceSource = deviceSource;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(String defaultStatus) {
        this.defaultStatus = defaultStatus;
    }
}
