package com.brinenor.aenterprise.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.brinenor.aenterprise.R;

/**
 * 底部弹出的支付方式选择窗口：微信支付或支付宝支付
 */
public class PushDialog extends PopupWindow {

    private String payType = "1";

    /**
     * WeChat is selected at first. The pay button calls back ("pay", type) with type "1" for
     * WeChat or "2" for Alipay, then closes the window. Cancel or a tap on the dimmed area closes
     * it without a callback.
     */
    public PushDialog(Context mContext, final ReturnType returnType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        int pad = (int) (14 * density);
        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.BOTTOM);

        LinearLayout panel = new LinearLayout(mContext);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);

        TextView title = new TextView(mContext);
        title.setText("选择支付方式");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        panel.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RadioGroup group = new RadioGroup(mContext);
        group.setOrientation(RadioGroup.VERTICAL);
        group.setPadding(pad, 0, pad, pad);
        final RadioButton wechat = new RadioButton(mContext);
        wechat.setId(View.generateViewId());
        wechat.setText("微信支付");
        wechat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        wechat.setPadding(pad, pad, pad, pad);
        group.addView(wechat);
        RadioButton alipay = new RadioButton(mContext);
        alipay.setId(View.generateViewId());
        alipay.setText("支付宝支付");
        alipay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        alipay.setPadding(pad, pad, pad, pad);
        group.addView(alipay);
        group.check(wechat.getId());
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                payType = checkedId == wechat.getId() ? "1" : "2";
            }
        });
        panel.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button btn_pay = new Button(mContext);
        btn_pay.setText("确认支付");
        btn_pay.setTextColor(Color.WHITE);
        btn_pay.setBackgroundColor(0xFF3F7DF5);
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnType.getCallback("pay", payType);
                dismiss();
            }
        });
        LinearLayout.LayoutParams payParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (46 * density));
        payParams.setMargins(pad, 0, pad, pad);
        panel.addView(btn_pay, payParams);

        Button btn_cancel = new Button(mContext);
        btn_cancel.setText("取消");
        btn_cancel.setBackgroundColor(0xFFF2F2F2);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(btn_cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));

        view.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.take_photo_anim);
    }

    public interface ReturnType {
        void getCallback(String str_item, String type);
    }
}
