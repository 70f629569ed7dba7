package com.brinenor.aenterprise.listener;

import com.brinenor.aenterprise.bean.MattersEvidence;

/**
 * 证据固定结果回调
 */
public interface FixSuccessInterface {
    void fixsuccess(MattersEvidence mattersEvidence, boolean fixSuccess);
}
