package com.brinenor.aenterprise.ui.response;

/**
 * Details of one model. The sponsor values are integer text.
 */
public class ModeInfoRespose {
    private int customerModelId;
    private int customerId;
    private String customerName;
    private int forensicModelId;
    private String modelName;
    private String modelVerNum;
    private String fmAppId;
    private String appstyle;
    private String type;
    private String status;
    private String useStatus;
    private String deliveryType;
    private String crtTime;
    private String predefineModel;
    private String notary_flg;
    private String notary_type;
    private String notary_sponsor;
    private String notarystore_flg;
    private String notarystore_sponsor;

    public int getCustomerModelId() {
        return customerModelId;
    }

    public void setCustomerModelId(int customerModelId) {
        this.customerModelId = customerModelId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getForensicModelId() {
        return forensicModelId;
    }

    public void setForensicModelId(int forensicModelId) {
        this.forensicModelId = forensicModelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelVerNum() {
        return modelVerNum;
    }

    public void setModelVerNum(String modelVerNum) {
        this.modelVerNum = modelVerNum;
    }

    public String getFmAppId() {
        return fmAppId;
    }

    public void setFmAppId(String fmAppId) {
        this.fmAppId = fmAppId;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getPredefineModel() {
        return predefineModel;
    }

    public void setPredefineModel(String predefineModel) {
        this.predefineModel = predefineModel;
    }

    public String getNotary_flg() {
        return notary_flg;
    }

    public void setNotary_flg(String notary_flg) {
        this.notary_flg = notary_flg;
    }

    public String getNotary_type() {
        return notary_type;
    }

    public void setNotary_type(String notary_type) {
        this.notary_type = notary_type;
    }

    public String getNotary_sponsor() {
        return notary_sponsor;
    }

    public void setNotary_sponsor(String notary_sponsor) {
        this.notary_sponsor = notary_sponsor;
    }

    public String getNotarystore_flg() {
        return notarystore_flg;
    }

    public void setNotarystore_flg(String notarystore_flg) {
        this.notarystore_flg = notarystore_flg;
    }

    public String getNotarystore_sponsor() {
        return notarystore_sponsor;
    }

    public void setNotarystore_sponsor(String notarystore_sponsor) {
        this.notarystore_sponsor = notarystore_sponsor;
    }
}
