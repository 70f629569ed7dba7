package com.brinenor.aenterprise.ui.response;

/**
 * Body asking for a registration SMS code: an SMS type code and the phone number.
 */
public class GetSmsRequest {
    private String type;
    private String mobile;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public GetSmsRequest() {
    }

    public GetSmsRequest(String type, String mobile) {
        this.type = type;
        this.mobile = mobile;
    }
}
