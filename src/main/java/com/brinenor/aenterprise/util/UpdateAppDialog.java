package com.brinenor.aenterprise.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.view.SelfDialog;

/**
 * 版本更新对话框：提示语、新版本号、更新说明，以及“更新/取消”按钮
 */
public class UpdateAppDialog extends SelfDialog {
    private TextView versionTv;
    private String versionStr;

    public UpdateAppDialog(Context context) {
        super(context);
        setTitle("发现新版本");
        super.setYesOnclickListener("立即更新", null);
        super.setNoOnclickListener("以后再说", null);
    }

    public void setNewversion(String newversion) {
        setTitle(newversion);
    }

    public void setVersioncodename(String versioncodename) {
        versionStr = versioncodename;
        if (versionTv != null) {
            versionTv.setText("新版本：" + versioncodename);
        }
    }

    /**
     * 确定按钮文字和监听，str 为空时保持默认文字
     */
    @Override
    public void setYesOnclickListener(String str, SelfDialog.onYesOnclickListener listener) {
        super.setYesOnclickListener(StringUtil.isNullOrEmpty(str) ? null : str, listener);
    }

    /**
     * 取消按钮文字和监听，str 为空时保持默认文字
     */
    @Override
    public void setNoOnclickListener(String str, SelfDialog.onNoOnclickListener listener) {
        super.setNoOnclickListener(StringUtil.isNullOrEmpty(str) ? null : str, listener);
    }

    /**
     * The new version's line above the update notes.
     */
    @Override
    protected void addBody(LinearLayout root) {
        versionTv = new TextView(getContext());
        versionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        versionTv.setTextColor(0xFF666666);
        versionTv.setGravity(Gravity.CENTER);
        if (versionStr != null) {
            versionTv.setText("新版本：" + versionStr);
        }
        root.addView(versionTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addBody(root);
    }
}
