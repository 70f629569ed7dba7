package com.brinenor.aenterprise.bean;

/**
 * An app that can be screen-recorded: its package name, launcher class and icon name.
 */
public class AppEvidenceBean {
    private String appName;
    private String clsname;
    private String appIcon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getClsname() {
        return clsname;
    }

    public void setClsname(String clsname) {
        this.clsname = clsname;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
