package com.brinenor.aenterprise.ui.request;

/**
 * One page of the candidates for a role of a customer model.
 */
public class ModelRoleCandidateRequest {
    private int customerId;
    private int modelId;
    private int page;
    private String role_name;
    private int size;
    private int uid;

    public ModelRoleCandidateRequest(int customerId, int modelId, int page, String role_name, int size, int uid) {
        this.customerId = customerId;
        this.modelId = modelId;
        this.page = page;
        this.role_name = role_name;
        this.size = size;
        this.uid = uid;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
