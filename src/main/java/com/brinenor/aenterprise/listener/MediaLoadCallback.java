package com.brinenor.aenterprise.listener;

import com.brinenor.aenterprise.bean.PicInfoBean;

import java.util.List;

/**
 * 照片列表加载完成回调
 */
public interface MediaLoadCallback {
    void loadMediaSuccess(List<PicInfoBean> mediaFolderList);
}
