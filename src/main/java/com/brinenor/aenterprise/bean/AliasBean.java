package com.brinenor.aenterprise.bean;

/**
 * Display labels a business model gives the matter fields. An empty label means the
 * field is not used by that model.
 */
public class AliasBean {
    private String type;
    private String no;
    private String name;
    private String amount;
    private String address;
    private String occurTime;
    private String optFullName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public String getOptFullName() {
        return optFullName;
    }

    public void setOptFullName(String optFullName) {
        this.optFullName = optFullName;
    }
}
