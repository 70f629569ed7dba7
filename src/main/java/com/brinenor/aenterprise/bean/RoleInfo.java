package com.brinenor.aenterprise.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.List;

/**
 * A participant or witness of a matter. Witness recordings not yet uploaded are kept
 * as rows of this table, with their evidence list as roleEvidenceJson.
 */
@Table(name = "RoleInfo")
public class RoleInfo implements Serializable {
    // row key of the local table
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "forensicId")
    private int forensicId;
    @Column(name = "personInfoId")
    private int personInfoId;
    @Column(name = "name")
    private String name;
    @Column(name = "certNo")
    private String certNo;
    @Column(name = "rncResultCode")
    private String rncResultCode;
    @Column(name = "witnessType")
    private String witnessType;
    @Column(name = "roleEvidenceJson")
    private String roleEvidenceJson;
    @Column(name = "isNeedUp")
    private String isNeedUp;
    // local rows are also looked up by crttime
    @Column(name = "crttime")
    private String crttime;
    private String personDid;
    private String role;
    private String personType;
    private int certType;
    private String mobile;
    private String companyName;
    private String intentionState;
    private String createtime;
    private String busiLicUri;
    private String certUri1;
    private String certUri2;
    private List<RoleEvidence> roleEvidences;

    public RoleInfo() {
    }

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

    public String getRncResultCode() {
        return rncResultCode;
    }

    public void setRncResultCode(String rncResultCode) {
        this.rncResultCode = rncResultCode;
    }

    public String getWitnessType() {
        return witnessType;
    }

    public void setWitnessType(String witnessType) {
        this.witnessType = witnessType;
    }

    public String getRoleEvidenceJson() {
        return roleEvidenceJson;
    }

    public void setRoleEvidenceJson(String roleEvidenceJson) {
        this.roleEvidenceJson = roleEvidenceJson;
    }

    public String getIsNeedUp() {
        return isNeedUp;
    }

    public void setIsNeedUp(String isNeedUp) {
        this.isNeedUp = isNeedUp;
    }

    public void setCrttime(String crttime) {
        this.crttime = crttime;
    }

    public String getPersonDid() {
        return personDid;
    }

    public void setPersonDid(String personDid) {
        this.personDid = personDid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public int getCertType() {
        return certType;
    }

    public void setCertType(int certType) {
        this.certType = certType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIntentionState() {
        return intentionState;
    }

    public void setIntentionState(String intentionState) {
        this.intentionState = intentionState;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getBusiLicUri() {
        return busiLicUri;
    }

    public void setBusiLicUri(String busiLicUri) {
        this.busiLicUri = busiLicUri;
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

    public List<RoleEvidence> getRoleEvidences() {
        return roleEvidences;
    }

    public void setRoleEvidences(List<RoleEvidence> roleEvidences) {
        this.roleEvidences = roleEvidences;
    }
}
