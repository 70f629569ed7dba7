package com.brinenor.aenterprise.ui.response;

/**
 * Fee of a matter.
 */
public class CountFeeResponse {
    private String cost;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }
}
