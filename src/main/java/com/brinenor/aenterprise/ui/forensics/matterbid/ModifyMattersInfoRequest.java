package com.brinenor.aenterprise.ui.forensics.matterbid;

import com.brinenor.aenterprise.bean.Role;

import java.util.ArrayList;

/**
 * Changes the data of a matter. Fields the used constructor does not take stay null,
 * or 0 for numbers.
 */
public class ModifyMattersInfoRequest {
    private String address;
    private String amount;
    private int forensicId;
    private String name;
    private String no;
    private String occurTime;
    private String type;
    private ArrayList<Role> participators;
    private String fmappid;
    private String yzName;
    private String year;
    private String renewFlag;
    private String mobile;
    private String expressCompany;
    private String expressNumber;

    public ModifyMattersInfoRequest(String address, String amount, int forensicId, String name, String no, String occurTime, String type, ArrayList<Role> participators) {
        this.address = address;
        this.amount = amount;
        this.forensicId = forensicId;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.type = type;
        this.participators = participators;
    }

    public ModifyMattersInfoRequest(String address, String amount, int forensicId, String name, String no, String occurTime, String fmappid, String yzName, String year, String renewFlag, String mobile, String expressCompany, String expressNumber) {
        this.address = address;
        this.amount = amount;
        this.forensicId = forensicId;
        this.name = name;
        this.no = no;
        this.occurTime = occurTime;
        this.fmappid = fmappid;
        this.yzName = yzName;
        this.year = year;
        this.renewFlag = renewFlag;
        this.mobile = mobile;
        this.expressCompany = expressCompany;
        this.expressNumber = expressNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Role> getParticipators() {
        return participators;
    }

    public void setParticipators(ArrayList<Role> participators) {
        this.participators = participators;
    }

    public String getFmappid() {
        return fmappid;
    }

    public void setFmappid(String fmappid) {
        this.fmappid = fmappid;
    }

    public String getYzName() {
        return yzName;
    }

    public void setYzName(String yzName) {
        this.yzName = yzName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getRenewFlag() {
        return renewFlag;
    }

    public void setRenewFlag(String renewFlag) {
        this.renewFlag = renewFlag;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }
}
