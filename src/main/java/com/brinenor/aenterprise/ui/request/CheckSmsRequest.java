package com.brinenor.aenterprise.ui.request;

/**
 * Asks whether an account name is still free.
 */
public class CheckSmsRequest {
    private String account;

    public CheckSmsRequest(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
