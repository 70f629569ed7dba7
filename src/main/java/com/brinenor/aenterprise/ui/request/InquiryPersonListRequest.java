package com.brinenor.aenterprise.ui.request;

/**
 * One page of the people who can hold a video inquiry for a model.
 */
public class InquiryPersonListRequest {
    private String personType;
    private long uid;
    private String status;
    private int page;
    private int size;
    private long modelId;
    private String sponsor;

    public InquiryPersonListRequest(String personType, long uid, String status, int page, int size, long modelId, String sponsor) {
        this.personType = personType;
        this.uid = uid;
        this.status = status;
        this.page = page;
        this.size = size;
        this.modelId = modelId;
        this.sponsor = sponsor;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }
}
