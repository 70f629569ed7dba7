package com.brinenor.aenterprise.bean;

import java.util.ArrayList;

/**
 * Answer of the user data call. activateStatus 0 means not yet activated.
 */
public class UserInfor {
    private int activateStatus;
    private String username;
    private String mobile;
    private String realName;
    private String certNo;
    private String certPath;
    private String companyName;
    private String verifyType;
    private String personDID;
    private ArrayList<CompanyScope> companyScope;

    public int getActivateStatus() {
        return activateStatus;
    }

    public void setActivateStatus(int activateStatus) {
        this.activateStatus = activateStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertPath() {
        return certPath;
    }

    public void setCertPath(String certPath) {
        this.certPath = certPath;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(String verifyType) {
        this.verifyType = verifyType;
    }

    public String getPersonDID() {
        return personDID;
    }

    public void setPersonDID(String personDID) {
        this.personDID = personDID;
    }

    public ArrayList<CompanyScope> getCompanyScope() {
        return companyScope;
    }

    public void setCompanyScope(ArrayList<CompanyScope> companyScope) {
        this.companyScope = companyScope;
    }
}
