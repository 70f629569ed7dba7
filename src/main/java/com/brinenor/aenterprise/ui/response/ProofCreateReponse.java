package com.brinenor.aenterprise.ui.response;

/**
 * A created proof order.
 */
public class ProofCreateReponse {
    private String orderno;

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
