package com.brinenor.aenterprise.ui.request;

/**
 * Asks the detail of a customer model.
 */
public class ModelInfoRequest {
    private int customerModelId;
    private int uid;

    public ModelInfoRequest(int customerModelId, int uid) {
        this.customerModelId = customerModelId;
        this.uid = uid;
    }

    public int getCustomerModelId() {
        return customerModelId;
    }

    public void setCustomerModelId(int customerModelId) {
        this.customerModelId = customerModelId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
