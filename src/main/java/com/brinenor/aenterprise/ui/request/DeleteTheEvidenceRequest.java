package com.brinenor.aenterprise.ui.request;

/**
 * Deletes one piece of evidence of a matter. personInfoId is set only for evidence
 * that belongs to a participant and stays 0 otherwise.
 */
public class DeleteTheEvidenceRequest {
    private long evidenceId;
    private long forensicId;
    private long personInfoId;

    public DeleteTheEvidenceRequest(long evidenceId, long forensicId) {
        this.evidenceId = evidenceId;
        this.forensicId = forensicId;
    }

    public DeleteTheEvidenceRequest(long evidenceId, long forensicId, long personInfoId) {
        this.evidenceId = evidenceId;
        this.forensicId = forensicId;
        this.personInfoId = personInfoId;
    }

    public long getEvidenceId() {
        return evidenceId;
    }

    public void setEvidenceId(long evidenceId) {
        this.evidenceId = evidenceId;
    }

    public long getForensicId() {
        return forensicId;
    }

    public void setForensicId(long forensicId) {
        this.forensicId = forensicId;
    }

    public long getPersonInfoId() {
        return personInfoId;
    }

    public void setPersonInfoId(long personInfoId) {
        this.personInfoId = personInfoId;
    }
}
