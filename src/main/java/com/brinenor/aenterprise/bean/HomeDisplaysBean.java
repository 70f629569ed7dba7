package com.brinenor.aenterprise.bean;

import java.io.Serializable;

/**
 * A tile of the home screen. moudleDetail holds the customer model as JSON.
 */
public class HomeDisplaysBean implements Serializable {
    private String moudleName;
    private String moudletType;
    private String moudleInfo;
    private String moudleDetail;

    public String getMoudleName() {
        return moudleName;
    }

    public void setMoudleName(String moudleName) {
        this.moudleName = moudleName;
    }

    public String getMoudletType() {
        return moudletType;
    }

    public void setMoudletType(String moudletType) {
        this.moudletType = moudletType;
    }

    public String getMoudleInfo() {
        return moudleInfo;
    }

    public void setMoudleInfo(String moudleInfo) {
        this.moudleInfo = moudleInfo;
    }

    public String getMoudleDetail() {
        return moudleDetail;
    }

    public void setMoudleDetail(String moudleDetail) {
        this.moudleDetail = moudleDetail;
    }
}
