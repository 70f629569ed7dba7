package com.brinenor.aenterprise.bean;

/**
 * One business scope of a company: its code and its display name.
 */
public class CompanyScope {
    private String scode;
    private String scope;

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }
}
