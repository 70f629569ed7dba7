package com.brinenor.aenterprise.view;

import android.content.Context;

/**
 * 线下预约咨询对话框：显示咨询说明，"呼叫/取消"两个按钮（样式与用法同 SelfDialog）
 */
public class OfflineDialog extends SelfDialog {

    public OfflineDialog(Context context) {
        super(context);
    }
}
