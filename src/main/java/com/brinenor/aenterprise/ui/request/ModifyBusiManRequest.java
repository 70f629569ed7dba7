package com.brinenor.aenterprise.ui.request;

/**
 * Changes the data of a staff member.
 */
public class ModifyBusiManRequest {
    private long bmid;
    private String name;
    private String dept;
    private String phone;
    private String certNo;

    public ModifyBusiManRequest(long bmid, String name, String dept, String phone, String certNo) {
        this.bmid = bmid;
        this.name = name;
        this.dept = dept;
        this.phone = phone;
        this.certNo = certNo;
    }

    public long getBmid() {
        return bmid;
    }

    public void setBmid(long bmid) {
        this.bmid = bmid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }
}
