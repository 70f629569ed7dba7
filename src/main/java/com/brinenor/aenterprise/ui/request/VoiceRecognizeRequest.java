package com.brinenor.aenterprise.ui.request;

/**
 * Checks a participant's recorded statement against the intention text.
 */
public class VoiceRecognizeRequest {
    private long evidenceId;
    private int personInfoId;
    private String intentionText;

    public VoiceRecognizeRequest(long evidenceId, int personInfoId, String intentionText) {
        this.evidenceId = evidenceId;
        this.personInfoId = personInfoId;
        this.intentionText = intentionText;
    }

    public long getEvidenceId() {
        return evidenceId;
    }

    public void setEvidenceId(long evidenceId) {
        this.evidenceId = evidenceId;
    }

    public int getPersonInfoId() {
        return personInfoId;
    }

    public void setPersonInfoId(int personInfoId) {
        this.personInfoId = personInfoId;
    }

    public String getIntentionText() {
        return intentionText;
    }

    public void setIntentionText(String intentionText) {
        this.intentionText = intentionText;
    }
}
