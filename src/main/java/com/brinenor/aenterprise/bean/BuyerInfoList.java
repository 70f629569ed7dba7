package com.brinenor.aenterprise.bean;

import java.io.Serializable;

/**
 * A buyer of a real-estate matter. rncResultCode 2 means the real-name check passed.
 */
public class BuyerInfoList implements Serializable {
    private int personInfoId;
    private String name;
    private String idCardNo;
    private int rncResultCode;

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

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public int getRncResultCode() {
        return rncResultCode;
    }

    public void setRncResultCode(int rncResultCode) {
        this.rncResultCode = rncResultCode;
    }
}
