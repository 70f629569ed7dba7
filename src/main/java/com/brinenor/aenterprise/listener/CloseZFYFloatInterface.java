package com.brinenor.aenterprise.listener;

/**
 * 关闭执法仪悬浮窗
 */
public interface CloseZFYFloatInterface {
    void cloceZfyFloat();
}
