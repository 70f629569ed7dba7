package com.brinenor.aenterprise.ui.response;

/**
 * One department of the company (element of the top-level JSON array the service answers).
 */
public class DeptResponse {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
