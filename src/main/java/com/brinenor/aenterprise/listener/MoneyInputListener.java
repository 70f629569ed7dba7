package com.brinenor.aenterprise.listener;

/**
 * 充值金额选择回调
 */
public interface MoneyInputListener {
    void onGetMoneyInput(String money, int position);
}
