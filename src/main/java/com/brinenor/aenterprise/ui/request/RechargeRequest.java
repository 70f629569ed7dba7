package com.brinenor.aenterprise.ui.request;

/**
 * Places a payment order. The first constructor pays for a matter, the second buys a
 * price package; fields the used constructor does not take stay 0.
 */
public class RechargeRequest {
    private int userId;
    private int forensicId;
    private float amount;
    private String payType;
    private int pricePackageId;
    private String terminal;
    private String orderType;

    public RechargeRequest(int userId, int forensicId, float amount, String payType, String terminal, String orderType) {
        this.userId = userId;
        this.forensicId = forensicId;
        this.amount = amount;
        this.payType = payType;
        this.terminal = terminal;
        this.orderType = orderType;
    }

    public RechargeRequest(int userId, float amount, String payType, int pricePackageId, String terminal, String orderType) {
        this.userId = userId;
        this.amount = amount;
        this.payType = payType;
        this.pricePackageId = pricePackageId;
        this.terminal = terminal;
        this.orderType = orderType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getForensicId() {
        return forensicId;
    }

    public void setForensicId(int forensicId) {
        this.forensicId = forensicId;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getPricePackageId() {
        return pricePackageId;
    }

    public void setPricePackageId(int pricePackageId) {
        this.pricePackageId = pricePackageId;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
