package com.brinenor.aenterprise.listener;

import com.brinenor.aenterprise.ui.response.AssestInfoResponse;

/**
 * 账户资产信息回调
 */
public interface CallAssestInfoInterface {
    void callAssestInfo(AssestInfoResponse assestInfoResponse);
}
