package com.brinenor.aenterprise.view;

import android.content.Context;

/**
 * 用户协议与隐私政策对话框："同意/不同意"两个按钮（样式与用法同 SelfDialog）
 */
public class ConcealDialog extends SelfDialog {

    public ConcealDialog(Context context) {
        super(context);
    }
}
