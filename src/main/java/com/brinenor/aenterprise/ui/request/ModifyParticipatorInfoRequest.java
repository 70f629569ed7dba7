package com.brinenor.aenterprise.ui.request;

/**
 * Changes a participant's data without uploading a file. Fields are in the order
 * the constructor takes them.
 */
public class ModifyParticipatorInfoRequest {
    private String birthday;
    private String certAddress;
    private String certNo;
    private int certType;
    private String companyName;
    private String gender;
    private String mobile;
    private String name;
    private int personInfoId;
    private String personType;
    private String role;
    private long uid;

    public ModifyParticipatorInfoRequest(String birthday, String certAddress, String certNo, int certType, String companyName, String gender, String mobile, String name, int personInfoId, String personType, String role, long uid) {
        this.birthday = birthday;
        this.certAddress = certAddress;
        this.certNo = certNo;
        this.certType = certType;
        this.companyName = companyName;
        this.gender = gender;
        this.mobile = mobile;
        this.name = name;
        this.personInfoId = personInfoId;
        this.personType = personType;
        this.role = role;
        this.uid = uid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCertAddress() {
        return certAddress;
    }

    public void setCertAddress(String certAddress) {
        this.certAddress = certAddress;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPersonInfoId() {
        return personInfoId;
    }

    public void setPersonInfoId(int personInfoId) {
        this.personInfoId = personInfoId;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
