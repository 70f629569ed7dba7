package com.brinenor.aenterprise.listener;

/**
 * 证据提交后通知刷新列表
 */
public interface CallrefreshInterface {
    void callrefresh(boolean callrefresh, int forinceid);
}
