package com.brinenor.aenterprise.ui.response;

/**
 * One related person. The flags are "0" or "1".
 */
public class FindRelatePersonResponse {
    private String name;
    private String certNo;
    private String certAddress;
    private String homeAddress;
    private String mobile;
    private String relateName;
    private String remark;
    private String aliveFlag;
    private String deathDate;
    private String benefitFlag;
    private String createTableFlag;
    private String certUri1;
    private String certUri2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertAddress() {
        return certAddress;
    }

    public void setCertAddress(String certAddress) {
        this.certAddress = certAddress;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelateName() {
        return relateName;
    }

    public void setRelateName(String relateName) {
        this.relateName = relateName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAliveFlag() {
        return aliveFlag;
    }

    public void setAliveFlag(String aliveFlag) {
        this.aliveFlag = aliveFlag;
    }

    public String getDeathDate() {
        return deathDate;
    }

    public void setDeathDate(String deathDate) {
        this.deathDate = deathDate;
    }

    public String getBenefitFlag() {
        return benefitFlag;
    }

    public void setBenefitFlag(String benefitFlag) {
        this.benefitFlag = benefitFlag;
    }

    public String getCreateTableFlag() {
        return createTableFlag;
    }

    public void setCreateTableFlag(String createTableFlag) {
        this.createTableFlag = createTableFlag;
    }

    public String getCertUri1() {
        return certUri1;
    }

    public void setCertUri1(String certUri1) {
        this.certUri1 = certUri1;
    }

    public String getCertUri2() {
        return certUri2;
    }

    public void setCertUri2(String certUri2) {
        this.certUri2 = certUri2;
    }
}
