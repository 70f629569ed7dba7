package com.brinenor.aenterprise.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinenor.aenterprise.R;
import com.brinenor.aenterprise.view.SelfDialog;

/**
 * 版本更新对话框：提示语、新版本号、更新说明，以及“更新/取消”按钮
 */
public class UpdateAppDialog extends Dialog {
    private TextView newversionTv;
    private TextView versionTv;
    private TextView messageTv;
    private Button yes;
    private Button no;
    private String newversionStr;
    private String versionStr;
    private String messageStr;
    private String yesStr;
    private String noStr;
    private SelfDialog.onYesOnclickListener yesOnclickListener;
    private SelfDialog.onNoOnclickListener noOnclickListener;

    public UpdateAppDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public void setNewversion(String newversion) {
        newversionStr = newversion;
        if (newversionTv != null) {
            newversionTv.setText(newversion);
        }
    }

    public void setVersioncodename(String versioncodename) {
        versionStr = versioncodename;
        if (versionTv != null) {
            versionTv.setText("新版本：" + versioncodename);
        }
    }

    public void setMessage(String message) {
        messageStr = message;
        if (messageTv != null) {
            messageTv.setText(message);
        }
    }

    /**
     * 确定按钮文字和监听，str 为空时保持默认文字
     */
    public void setYesOnclickListener(String str, SelfDialog.onYesOnclickListener listener) {
        if (!StringUtil.isNullOrEmpty(str)) {
            yesStr = str;
        }
        yesOnclickListener = listener;
    }

    /**
     * 取消按钮文字和监听，str 为空时保持默认文字
     */
    public void setNoOnclickListener(String str, SelfDialog.onNoOnclickListener listener) {
        if (!StringUtil.isNullOrEmpty(str)) {
            noStr = str;
        }
        noOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createView(), new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
        if (newversionStr != null) {
            newversionTv.setText(newversionStr);
        }
        if (versionStr != null) {
            versionTv.setText("新版本：" + versionStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    private View createView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        newversionTv = new TextView(context);
        newversionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        newversionTv.setTextColor(Color.BLACK);
        newversionTv.setTypeface(Typeface.DEFAULT_BOLD);
        newversionTv.setGravity(Gravity.CENTER);
        newversionTv.setPadding(dp(16), dp(18), dp(16), dp(6));
        newversionTv.setText("发现新版本");
        root.addView(newversionTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        versionTv = new TextView(context);
        versionTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        versionTv.setTextColor(0xFF666666);
        versionTv.setGravity(Gravity.CENTER);
        root.addView(versionTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageTv = new TextView(context);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageTv.setTextColor(0xFF333333);
        messageTv.setPadding(dp(20), dp(10), dp(20), dp(20));
        root.addView(messageTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE0E0E0);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        no = new Button(context);
        no.setBackgroundColor(Color.TRANSPARENT);
        no.setTextColor(0xFF666666);
        no.setText("以后再说");
        buttons.addView(no, new LinearLayout.LayoutParams(0, dp(48), 1));
        yes = new Button(context);
        yes.setBackgroundColor(Color.TRANSPARENT);
        yes.setTextColor(0xFF3F7DF5);
        yes.setText("立即更新");
        buttons.addView(yes, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
