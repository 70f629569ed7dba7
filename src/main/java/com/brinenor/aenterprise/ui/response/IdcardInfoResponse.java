package com.brinenor.aenterprise.ui.response;

/**
 * Facts derived from an ID card number.
 */
public class IdcardInfoResponse {
    private String birthdayFormat;
    private String gender;
    private String province;

    public String getBirthdayFormat() {
        return birthdayFormat;
    }

    public void setBirthdayFormat(String birthdayFormat) {
        this.birthdayFormat = birthdayFormat;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
