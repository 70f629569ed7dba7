package com.brinenor.aenterprise.linkfaceliveness;

import java.io.Serializable;

import cn.welvarex.liveness.bean.LFLivenessImageResult;

/**
 * 活体检测界面返回给调用方的结果（放在 intent 的 "key_detect_result" 中）。
 */
public class LFReturnResult implements Serializable {
    private LFLivenessImageResult[] imageResults;

    public LFLivenessImageResult[] getImageResults() {
        return imageResults;
    }

    public void setImageResults(LFLivenessImageResult[] imageResults) {
        this.imageResults = imageResults;
    }
}
