package com.brinenor.aenterprise.bean;

/**
 * One kind of evidence a business model asks for.
 */
public class Evidence {
    private long evidenceId;
    private String type;
    private String name;
    private String purpose;
    private String coagent;
    private String number;
    private String fixtime;

    public long getEvidenceId() {
        return evidenceId;
    }

    public void setEvidenceId(long evidenceId) {
        this.evidenceId = evidenceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getCoagent() {
        return coagent;
    }

    public void setCoagent(String coagent) {
        this.coagent = coagent;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getFixtime() {
        return fixtime;
    }

    public void setFixtime(String fixtime) {
        this.fixtime = fixtime;
    }
}
