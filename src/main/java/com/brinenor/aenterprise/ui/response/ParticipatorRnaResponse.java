package com.brinenor.aenterprise.ui.response;

/**
 * Face check of a participant; rncResultCode "2" is passed.
 */
public class ParticipatorRnaResponse {
    private String rncResultCode;
    private String rncResult;
    private String personDID;

    public String getRncResultCode() {
        return rncResultCode;
    }

    public void setRncResultCode(String rncResultCode) {
        this.rncResultCode = rncResultCode;
    }

    public String getRncResult() {
        return rncResult;
    }

    public void setRncResult(String rncResult) {
        this.rncResult = rncResult;
    }

    public String getPersonDID() {
        return personDID;
    }

    public void setPersonDID(String personDID) {
        this.personDID = personDID;
    }
}
