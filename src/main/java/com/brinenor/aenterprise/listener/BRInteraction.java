package com.brinenor.aenterprise.listener;

/**
 * 取证文件（或屏幕开关广播）回调
 */
public interface BRInteraction {
    void setFilename(String filename, String flag);

    void setFilename(String filename, String filename1, String flag);
}
