package com.brinenor.aenterprise.ui.account;

/**
 * One recharge amount offered on the recharge screen, and whether it is the selected one.
 */
public class MoneyEntity {
    private String money;
    private boolean selected;

    public MoneyEntity(String money, boolean selected) {
        this.money = money;
        this.selected = selected;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
