package com.brinenor.aenterprise.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * Local record of a matter opened for capturing. crttime is the key.
 */
@Table(name = "LocalMatterDB")
public class LocalMatterDB implements Serializable {
    @Column(name = "crttime", isId = true)
    private String crttime;
    @Column(name = "uid")
    private int uid;
    @Column(name = "forensicId")
    private int forensicId;
    @Column(name = "customerModelId")
    private int customerModelId;
    @Column(name = "modelName")
    private String modelName;
    @Column(name = "name")
    private String name;
    @Column(name = "no")
    private String no;
    @Column(name = "address")
    private String address;
    @Column(name = "scode")
    private String scode;
    @Column(name = "clerkUserName")
    private String clerkUserName;

    public LocalMatterDB() {
    }

    public String getCrttime() {
        return crttime;
    }

    public void setCrttime(String crttime) {
        this.crttime = crttime;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public int getCustomerModelId() {
        return customerModelId;
    }

    public void setCustomerModelId(int customerModelId) {
        this.customerModelId = customerModelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getClerkUserName() {
        return clerkUserName;
    }

    public void setClerkUserName(String clerkUserName) {
        this.clerkUserName = clerkUserName;
    }
}
