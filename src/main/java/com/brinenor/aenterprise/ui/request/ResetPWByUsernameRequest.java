package com.brinenor.aenterprise.ui.request;

/**
 * Sets a new password for a user name, checked with the SMS id and code.
 */
public class ResetPWByUsernameRequest {
    private String password;
    private Long smsId;
    private String username;
    private String code;

    public ResetPWByUsernameRequest(String password, Long smsId, String username, String code) {
        this.password = password;
        this.smsId = smsId;
        this.username = username;
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getSmsId() {
        return smsId;
    }

    public void setSmsId(Long smsId) {
        this.smsId = smsId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
