package com.brinenor.aenterprise.listener;

/**
 * 切换经营范围（地市）回调
 */
public interface OnSelectListener {
    void OnSelectClick(String scode);
}
