package com.brinenor.aenterprise.ui.response;

/**
 * Answer of clerk/customer/addMattersPersonalParticipator: the ids the server gave the new participant.
 */
public class AddRoleResponse {
    private int forensicId;
    private int personInfoId;

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public int getPersonInfoId() {
        return personInfoId;
    }

    public void setPersonInfoId(int personInfoId) {
        this.personInfoId = personInfoId;
    }
}
