package com.brinenor.aenterprise.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载动画对话框：转圈加提示文字
 */
public class LoadProgressDialog extends Dialog {

    private TextView tvmsg;

    /**
     * The views are built here, so setTvmsg works both before and after show(). Tapping outside
     * does not close it; Back still does.
     */
    public LoadProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (18 * density);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        tvmsg = new TextView(context);
        tvmsg.setTextColor(Color.WHITE);
        tvmsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvmsg.setGravity(Gravity.CENTER);
        tvmsg.setText("加载中");
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (10 * density);
        root.addView(tvmsg, textParams);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置提示文字
     */
    public void setTvmsg(String msg) {
        tvmsg.setText(msg);
    }
}
