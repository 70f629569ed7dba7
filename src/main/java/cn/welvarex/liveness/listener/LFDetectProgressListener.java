package cn.welvarex.liveness.listener;

import cn.welvarex.liveness.bean.LFLivenessHackResult;
import cn.welvarex.liveness.bean.LFLivenessImageResult;
import cn.welvarex.liveness.enums.LFLivenessDetectorError;
import cn.welvarex.liveness.enums.LFLivenessMotion;

/**
 * 活体检测过程回调，可能在非 UI 线程中调用。
 */
public interface LFDetectProgressListener {
    void detectStart(LFLivenessMotion motion);

    void detectSuccess(LFLivenessMotion nextMotion, float faceProportion);

    void detectFail(LFLivenessMotion motion, LFLivenessDetectorError error, float faceProportion);

    void detectTimeout();

    void detectInterrupt();

    void livenessFinishAndStartHackRequest(LFLivenessImageResult[] imageResults);

    void hackLiveSuccess(LFLivenessImageResult[] imageResults, LFLivenessHackResult result);

    void hackLiveFail(LFLivenessImageResult[] imageResults, String errorMessage);
}
