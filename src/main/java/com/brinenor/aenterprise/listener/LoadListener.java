package com.brinenor.aenterprise.listener;

import java.util.List;

/**
 * 列表结果的数据加载回调
 */
public interface LoadListener<T> {
    void loadSuccess(List<T> list);

    void loadFailure(String message);
}
