package com.brinenor.aenterprise.listener;

/**
 * 单个结果的数据加载回调
 */
public interface LoadDataListener<T> {
    void loadSuccess(T data);

    void loadFailure(String message);
}
