package com.brinenor.aenterprise.ui.request;

/**
 * Removes one participant of a matter by the participant's person id.
 */
public class DeleteParticipatorRequest {
    private int personInfoId;

    public DeleteParticipatorRequest(int personInfoId) {
        this.personInfoId = personInfoId;
    }

    public int getPersonInfoId() {
        return personInfoId;
    }

    public void setPersonInfoId(int personInfoId) {
        this.personInfoId = personInfoId;
    }
}
