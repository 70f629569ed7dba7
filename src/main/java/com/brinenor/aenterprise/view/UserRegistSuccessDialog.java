package com.brinenor.aenterprise.view;

import android.content.Context;

/**
 * 注册成功对话框：提示去实名认证，"立即认证/稍后认证"两个按钮（样式与用法同 SelfDialog）
 */
public class UserRegistSuccessDialog extends SelfDialog {

    public UserRegistSuccessDialog(Context context) {
        super(context);
    }
}
